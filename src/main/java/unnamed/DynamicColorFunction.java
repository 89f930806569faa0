/*
 * Adapts MaterialDynamicColors.E to a java.util.function.Function. The input must be a
 * DynamicScheme, otherwise the cast throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.E((DynamicScheme) obj);
    }
}
