/*
 * Wraps MaterialDynamicColors.b2 as a java.util.function.Function, casting its input to
 * DynamicScheme; any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    @Override
    public final Object apply(final Object o) {
        return MaterialDynamicColors.b2((DynamicScheme)o);
    }
}
