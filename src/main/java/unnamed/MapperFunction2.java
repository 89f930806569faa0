/*
 * java.util.function.Function with two behaviours picked by kind. Kind 0 makes an immutable copy
 * of a SetMultimap, and every other kind passes a DynamicScheme to MaterialDynamicColors.b0.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.SetMultimap;

import java.util.function.Function;

public final class MapperFunction2 implements Function {
    public final int kind;

    public MapperFunction2(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 the argument must be a SetMultimap, or the cast throws
                // ClassCastException.
                return ImmutableSetMultimap.copyOf((SetMultimap) obj);
            default:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
        }
    }
}
