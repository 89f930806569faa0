/*
 * Logging facade with one lazily created, shared LogcatLogger behind getInstance, plus a
 * tag-building helper; LogcatLogger drops every message whose android.util.Log priority is below
 * its minLevel.
 */
package unnamed;

import android.util.Log;

public abstract class Logger2 {
    /**
     * volatile, so an instance set by getInstance is visible to every thread.
     */
    public static volatile LogcatLogger instance;
    public static final Object LOCK = new Object();

    public Logger2() {
    }

    public static Logger2 getInstance() {
        // The null check and the creation both run under LOCK, so concurrent first callers do not
        // each create a logger, and later calls return the same object.
        synchronized (LOCK) {
            if (instance == null) {
                // The default minimum level is DEBUG, so verbose output is dropped.
                instance = new LogcatLogger(Log.DEBUG);
            }

            return instance;
        }
    }

    /**
     * Prefixes "WM-" and keeps at most the first 20 characters, so the result is at most 23
     * characters long, matching the builder's capacity; "abcdefghijklmnopqrstuvwxyz" becomes
     * "WM-abcdefghijklmnopqrst", and a null tag throws NullPointerException.
     */
    public static String createTag(String tag) {
        int length = tag.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }

        return sb.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void debug(String tag, String message, Throwable t);

    public abstract void error(String tag, String message);

    public abstract void error(String tag, String message, Throwable t);

    public abstract void info(String tag, String message);

    public abstract void warning(String tag, String message);

    public static final class LogcatLogger extends Logger2 {
        /**
         * An android.util.Log priority from VERBOSE (2) to ERROR (6); with WARN (5), debug and
         * info are skipped while warning and error are written.
         */
        public final int minLevel;

        public LogcatLogger(int minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public final void debug(String tag, String message) {
            // A message is logged when minLevel is at or below its priority.
            if (this.minLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void debug(String tag, String message, Throwable throwable) {
            if (this.minLevel <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (this.minLevel <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message, Throwable throwable) {
            if (this.minLevel <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (this.minLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (this.minLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }
}
