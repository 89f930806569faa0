/*
 * Adapts MaterialDynamicColors.b to java.util.function.Function: the argument must be a
 * DynamicScheme, and b's result is returned as is.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.b((DynamicScheme) obj);
    }
}
