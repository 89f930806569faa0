/*
 * Adapts a DynamicScheme to a java.util.function.Function by passing it to
 * MaterialDynamicColors.H1 and returning that result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.H1((DynamicScheme) obj);
    }
}
