/*
 * Holds the arguments for SelectionRow and replays them as a two-argument Compose function,
 * casting the first argument to the composer and returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfiguredComposeInvoker implements Function2 {

    public final androidx.compose.ui.d modifier;
    public final int count;
    /**
     * Nullable; it is forwarded as is, so SelectionRow receives null when no value was given.
     */
    public final Integer selected;

    public final boolean enabled;
    public final int width;
    public final int height;
    public final Function1 onSelect;

    public ConfiguredComposeInvoker(
            androidx.compose.ui.d modifier,
            int count,
            Integer selected,
            boolean enabled,
            int width,
            int height,
            Function1 onSelect,
            int bits) {
        this.modifier = modifier;
        this.count = count;
        this.selected = selected;

        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o;

        // The second invoke argument is never read; the changed mask is always built from
        // updateChangedFlags(1), and the constructor's bits value is dropped.
        int changedBits = RecomposeFlags.updateChangedFlags(1);

        SelectionRowKt.SelectionRow(
                modifier,
                count,
                selected,

                enabled,
                width,
                height,
                onSelect,
                composer,
                changedBits
        );

        return Unit.INSTANCE;
    }
}
