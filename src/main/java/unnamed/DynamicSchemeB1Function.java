/*
 * Adapts MaterialDynamicColors.b1 to a raw Function: the argument is cast to DynamicScheme, so any
 * other type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeB1Function implements Function {

    @Override
    public final Object apply(Object scheme) {
        return MaterialDynamicColors.b1((DynamicScheme) scheme);
    }
}
