/*
 * Function adapter that casts its argument to DynamicScheme and returns what
 * MaterialDynamicColors.n gives for it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return MaterialDynamicColors.n(dynamicScheme);
    }
}
