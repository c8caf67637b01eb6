/*
 * Writes error-level log lines under one tag; a null message prints as "null".
 */
package cn.net.talrirex.study.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "study";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
