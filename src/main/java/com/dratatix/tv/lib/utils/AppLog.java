/*
 * Forwards messages to android.util.Log under one fixed tag. String.valueOf turns a null message
 * into "null". Both i and info log at info level.
 */
package com.dratatix.tv.lib.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
