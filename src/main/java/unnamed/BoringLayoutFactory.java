package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds a BoringLayout with default line spacing (multiplier 1, no extra) and fallback line
 * spacing enabled.
 */
public final class BoringLayoutFactory {
    public static BoringLayout create(
            CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment align,
            BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {
        // This overload with the trailing fallback-spacing flag exists only from API 33.
        // ellipsizedWidth applies only when ellipsize is non-null.
        return new BoringLayout(text, paint, outerWidth, align, 1, 0, metrics, includePad, ellipsize, ellipsizedWidth, true);

    }
}
