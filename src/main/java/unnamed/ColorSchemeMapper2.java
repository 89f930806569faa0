/*
 * Function adapter that casts its argument to DynamicScheme and returns the result of
 * MaterialDynamicColors.d1 for that scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeMapper2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.d1((DynamicScheme) obj);
    }
}
