/*
 * Function that applies one of two mappings chosen by kind. Kind 0 copies a ListMultimap into an
 * ImmutableListMultimap, and any other kind passes a DynamicScheme to MaterialDynamicColors.n0.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.function.Function;

public final class MapperFunction implements Function {
    public final int kind;

    public MapperFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument is cast according to kind, so passing the wrong type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ImmutableListMultimap.copyOf((ListMultimap) obj);
            default:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
        }
    }
}
