/*
 * Wraps MaterialDynamicColors.O1 as a java.util.function.Function over DynamicScheme; any input
 * that is not a DynamicScheme makes the cast throw.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeLookup implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.O1((DynamicScheme) obj);
    }
}
