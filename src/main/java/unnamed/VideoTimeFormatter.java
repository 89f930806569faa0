package unnamed;

import java.util.Formatter;

/**
 * A playback time in ms as the player's labels show it: "m:ss", or "h:mm:ss" from an hour on.
 * The formatter writes into the builder given, which is emptied first, so one pair serves every
 * call of a view.
 */
public final class VideoTimeFormatter {

    public String formatTime(int timeMs, StringBuilder builder, Formatter formatter) {
        return format(timeMs, builder, formatter);
    }

    public static String format(int timeMs, StringBuilder builder, Formatter formatter) {
        long totalSeconds = Math.max(0, timeMs) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = (totalSeconds / 60L) % 60L;
        long hours = totalSeconds / 3600L;
        builder.setLength(0);
        if (hours > 0L) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%d:%02d", minutes, seconds).toString();
    }
}
