/*
 * Writes info-level log lines; a null message is logged as the text null.
 */
package com.fenlevik.client.mode.utils;

import android.util.Log;

/**
 * 日志
 */
public class Debug {

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
