package com.obmemex.media.data.tracking.logging;

/**
 * Logging decorator of the tracking library.
 */
public interface Logger {

    void debug(String tag, String message);

    void info(String tag, String message);

    void error(String tag, String message);
}
