/*
 * Adapts MaterialDynamicColors.s1 to java.util.function.Function by casting the argument to
 * DynamicScheme and returning s1's result unchanged; any other argument type fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SurfaceColorFunction implements Function {

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return MaterialDynamicColors.s1((DynamicScheme) obj);
    }
}
