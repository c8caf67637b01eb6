/*
 * Shows text as a short toast on the application context that SkbApp keeps.
 */
package cn.net.talrirex.study.pdu.widget;

import android.widget.Toast;

import cn.net.talrirex.study.SkbApp;

public class Alert {
    public static void open(String text) {
        Toast.makeText(SkbApp.getmContext(), text, Toast.LENGTH_SHORT).show();
    }
}
