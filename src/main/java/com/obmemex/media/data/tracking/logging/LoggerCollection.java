/*
 * Each call walks the array front to back, so an exception thrown by one logger stops the ones
 * after it.
 */
package com.obmemex.media.data.tracking.logging;

/**
 * Hands each message to every logger it holds, in order.
 */
public class LoggerCollection implements Logger {
    /**
     * Kept as given, not copied: later changes to the array reach this collection, and a null
     * array makes every call throw.
     */
    private final Logger[] loggers;

    public LoggerCollection(Logger[] loggers) {
        this.loggers = loggers;
    }

    @Override
    public void debug(String tag, String message) {
        for (Logger logger : loggers) {
            logger.debug(tag, message);
        }
    }

    @Override
    public void info(String tag, String message) {
        for (Logger logger : loggers) {
            logger.info(tag, message);
        }
    }

    @Override
    public void error(String tag, String message) {
        for (Logger logger : loggers) {
            logger.error(tag, message);
        }
    }
}
