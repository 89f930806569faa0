/*
 * Adapts MaterialDynamicColors.T1 to java.util.function.Function; apply casts its argument to
 * DynamicScheme, so any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeT1Mapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.T1((DynamicScheme) obj);
    }
}
