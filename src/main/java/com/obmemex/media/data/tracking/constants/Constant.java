/*
 * Holds a seconds time unit for thread timing and one week in milliseconds, 604,800,000.
 */
package com.obmemex.media.data.tracking.constants;

import java.util.concurrent.TimeUnit;

public final class Constant {

    public static final TimeUnit THREAD_EXECUTE_TIME_UNIT = TimeUnit.SECONDS;

    public static final long MILLISECOND_PER_WEEK = 7L * 24 * 60 * 60 * 1000;

    private Constant() {
    }
}
