/*
 * Fills a Logger slot where no output is wanted; each method returns at once and never reads its
 * arguments.
 */
package com.obmemex.media.data.tracking.logging;

/**
 * Drops every message.
 */
public class NullLogger implements Logger {

    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void info(String tag, String message) {
    }

    @Override
    public void error(String tag, String message) {
    }
}
