package unnamed;

import android.graphics.Color;

/**
 * Colours as the backend writes them: "RRGGBB" or "AARRGGBB", with or without a leading '#'.
 * Anything unreadable is transparent.
 */
public final class ColorParser {
    /** The home banner's background colour, shared with the screens drawn over it. */
    public static int backgroundColor;

    public static int parseColor(String color) {
        if (StringUtils2.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
