package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of UTF-8 text, on one line. */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Accepts the standard and the URL-safe alphabet; text that is not Base64 throws. */
    public static String decode(String base64) {
        if (base64 == null) {
            return null;
        }
        int flags = base64.indexOf('-') >= 0 || base64.indexOf('_') >= 0 ? Base64.URL_SAFE : Base64.DEFAULT;
        return new String(Base64.decode(base64, flags), StandardCharsets.UTF_8);
    }
}
