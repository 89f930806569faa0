/*
 * Adapts one MaterialDynamicColors call to java.util.function.Function. The argument must be a
 * DynamicScheme, or the cast throws.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapper implements Function {

    @Override
    public final Object apply(Object scheme) {
        return MaterialDynamicColors.l((DynamicScheme) scheme);
    }
}
