/*
 * Function adapter that casts its argument to DynamicScheme and returns MaterialDynamicColors.E0
 * applied to it; any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapper2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.E0((DynamicScheme) obj);
    }
}
