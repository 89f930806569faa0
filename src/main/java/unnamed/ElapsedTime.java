/*
 * Measures elapsed milliseconds on the elapsed-realtime clock. The start must come from
 * SystemClock.elapsedRealtimeNanos; for example, a gap of 2,500,000 ns gives 2.5.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTime {
    public static final int zero = 0;
    public static final double nanosToMillis = (double) 1 / Math.pow(10, 6);

    public static double elapsedMillis(long startTimeNanos) {
        long nowNanos = SystemClock.elapsedRealtimeNanos();
        return (nowNanos - startTimeNanos) * nanosToMillis;
    }
}
