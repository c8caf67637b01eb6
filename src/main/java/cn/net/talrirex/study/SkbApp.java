/*
 * Stores the application context in a static field for code outside activities, then loads the Pdu
 * data pool before building the Style, whose colours are read from that pool.
 */
package cn.net.talrirex.study;

import android.app.Application;
import android.content.Context;

import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.liantigou.pdu.Pdu;

/**
 * Loads the data pool and makes the style at start.
 */
public class SkbApp extends Application {
    public static Style style;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Pdu.dp.load(this);
        style = new Style();
    }

    public static Context getmContext() {
        return mContext;
    }
}
