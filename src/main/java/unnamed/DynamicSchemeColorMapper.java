/*
 * Function that casts its argument to a DynamicScheme and returns MaterialDynamicColors.Z applied
 * to it; other argument types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorMapper implements Function {
    public final Object apply(final Object dynamicScheme) {
        return MaterialDynamicColors.Z((DynamicScheme)dynamicScheme);
    }
}
