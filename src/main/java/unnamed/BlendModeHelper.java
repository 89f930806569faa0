package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

/**
 * Applies an optional blend mode to a paint, picking the mechanism by platform level: from API 29
 * a platform BlendMode is set, below that a PorterDuff transfer mode is used instead. A null mode
 * clears the setting in both paths.
 */
public final class BlendModeHelper {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new ThreadLocal<>();
    }

    public static final class BlendModeApi29 {
        public static void setBlendMode(Paint paint, Object obj) {
            paint.setBlendMode((BlendMode) obj);
        }
    }

    public static final void applyBlendMode(BlendPaint paint, BlendModeValue mode) {
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeApi29.setBlendMode(paint, mode != null ? BlendModeMapper.Api29.toPlatformBlendMode(mode) : null);
            return;
        }
        PorterDuffXfermode xfermode = null;
        if (mode != null) {
            PorterDuff.Mode porterDuffMode = BlendModeMapper.toPorterDuffMode(mode);
            // A mode with no PorterDuff equivalent leaves the xfermode null, so the paint's
            // transfer mode is cleared.
            if (porterDuffMode != null) {
                xfermode = new PorterDuffXfermode(porterDuffMode);
            }
        }
        paint.setXfermode(xfermode);
    }
}
