/*
 * Wraps a BlendMode, passed in as a plain Object, in a BlendModeColorFilter whose color argument
 * is always 0.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public final class BlendModeColorFilters {
    public static ColorFilter createBlendModeFilter(Object blendModeObj) {
        return new BlendModeColorFilter(0, (BlendMode) blendModeObj);
    }
}
