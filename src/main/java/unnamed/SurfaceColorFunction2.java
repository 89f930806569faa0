/*
 * Adapts MaterialDynamicColors.W1 to java.util.function.Function: the argument must be a
 * DynamicScheme, and W1's result is returned as is.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SurfaceColorFunction2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.W1((DynamicScheme) obj);
    }
}
