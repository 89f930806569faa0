/*
 * Wraps a static MaterialDynamicColors call as a java.util.function.Function. Each input is cast
 * to DynamicScheme, so any other input throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorRoleFunction
implements Function {
    @Override
    public final Object apply(Object object) {
        return MaterialDynamicColors.R((DynamicScheme)object);
    }
}
