/*
 * Wraps the BlendModeColorFilter constructor so a color and a blend mode become one color filter.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilters {
    public static BlendModeColorFilter createBlendColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
