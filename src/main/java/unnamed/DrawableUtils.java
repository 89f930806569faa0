package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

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

    /** The drawable drawn at its own size (a bitmap drawable of that size gives its bitmap back). */
    public static Bitmap toBitmap(Drawable drawable) {
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}
