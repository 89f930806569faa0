package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Locale;

/** String checks and small formatters shared by the screens. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Not empty and not only whitespace. */
    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasLength(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean areEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameText(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** All the texts are the same. */
    public static boolean isSameText(String... values) {
        return allEqual(values);
    }

    /** True when every string equals the first one (an empty list counts as equal). */
    public static boolean allEqual(String... values) {
        for (int i = 1; i < values.length; i++) {
            if (!TextUtils.equals(values[0], values[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean allNotEmpty(String... values) {
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /** URL-encodes a value in UTF-8; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String encodeValue(String value) {
        return encode(value);
    }

    /** Byte count as B, KB, MB or GB with one decimal, e.g. 1572864 gives "1.5MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }
}
