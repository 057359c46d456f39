/*
 * Thin wrappers that pass tag and message unchanged to android.util.Log at info and warning level.
 */
package com.aldemex.yql.common.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
