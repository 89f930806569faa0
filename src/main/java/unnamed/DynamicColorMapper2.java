/*
 * Adapts MaterialDynamicColors.j to java.util.function.Function by casting the argument to
 * DynamicScheme and returning j's result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.j((DynamicScheme) obj);
    }
}
