/*
 * Each method writes only when the fixed threshold is at or below its own priority. A logger built
 * with 4 sends info and error but drops debug, and one built with 7 or more drops all three.
 */
package com.obmemex.media.data.tracking.logging;

import android.util.Log;

/**
 * Writes to logcat the messages at or above the given android.util.Log priority (3 = DEBUG,
 * 4 = INFO, 6 = ERROR).
 */
public class ConsoleLogger implements Logger {
    private final int level;

    public ConsoleLogger(int level) {
        this.level = level;
    }

    @Override
    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    @Override
    public void info(String tag, String message) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(message));
        }
    }

    @Override
    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
