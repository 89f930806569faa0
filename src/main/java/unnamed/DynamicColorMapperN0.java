/*
 * Exposes a static MaterialDynamicColors lookup as a java.util.function.Function. Any argument
 * that is not a DynamicScheme throws a ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapperN0 implements Function {
    @Override
    public final Object apply(Object o) {
        DynamicScheme dynamicScheme = (DynamicScheme) o;
        return MaterialDynamicColors.N0(dynamicScheme);
    }
}
