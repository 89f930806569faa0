/*
 * Adapts MaterialDynamicColors.N1 to java.util.function.Function by casting the argument to
 * DynamicScheme and returning N1's result unchanged; any other argument type fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ContainerColorFunction implements Function {

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return MaterialDynamicColors.N1((DynamicScheme) obj);
    }
}
