package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    /**
     * Unwraps one DrawableHolder level. Any other drawable, including null, comes back unchanged.
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        if (!(drawable instanceof DrawableHolder)) {
            return (T) drawable;
        }
        return (T) ((DrawableHolder) drawable).getDrawable();
    }
}
