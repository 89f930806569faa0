/*
 * Maps a DynamicScheme to the result of MaterialDynamicColors.n1; input of any other type fails
 * the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorMapper2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.n1((DynamicScheme) obj);
    }
}
