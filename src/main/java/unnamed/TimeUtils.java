/*
 * Time helpers: a search that maps a time to an entry index in a ComposeStateSink of TimedEntry
 * items, and a clock-text formatter for a count of seconds.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class TimeUtils {
    public static final int ZERO      = 0;

    // Binary search over the entries, which are ordered by time.
    public static final int findFrameIndex(int timePts, ComposeStateSink composeStateSink) {
        int frameCount = composeStateSink.size;
        int low = 0;
        // An empty sink makes high -1, skips the loop and returns 0; a single entry also returns
        // 0.
        int high = frameCount - 1;

        while (low < high) {
            int m = ConfirmAndPrimitiveFactory.scaleIndex(high, low, 2, low);
            int pts = ((TimedEntry) composeStateSink.items[m]).time;
            if (pts == timePts) return m;
            if (pts >= timePts) {
                high = m - 1;
            } else {
                low = m + 1;
                // When the probe is below the target and the next entry is already past it, the
                // probe is returned as the last earlier entry.
                if (timePts < ((TimedEntry) composeStateSink.items[low]).time) return m;
            }
        }
        return low;
    }

    public static String formatDuration(int seconds) {
        Locale locale = Locale.ENGLISH;
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;

        // Hours appear only when nonzero: 3725 gives "1:02:05", while 65 gives "01:05".
        if (hour > 0) {
            return String.format(locale, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)}, 3));
        }
        return String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minute), Integer.valueOf(second)}, 2));
    }
}
