/*
 * PorterDuff color filter built from a color and a blend mode, adding nothing to the platform
 * class.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(final int color, final PorterDuff.Mode mode) {
        super(color, mode);
    }
}
