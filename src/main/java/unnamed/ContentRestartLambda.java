/*
 * Compose restart callback that holds every argument of one ComposableContent.render call so the
 * runtime can run it again with the same values. The runtime supplies the composer and an Integer;
 * this callback builds fresh change flags itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRestartLambda implements Function2 {
    public final androidx.compose.ui.d $modifier;
    public final TextStyleHolder $style;
    public final float $width;
    public final long $color;
    public final Function0 onClick;
    public final int $changed;

    public ContentRestartLambda(androidx.compose.ui.d modifier, TextStyleHolder textStyle, float width, long color, Function0 function0, int changed) {
        this.$modifier = modifier;
        this.$style = textStyle;
        this.$width = width;
        this.$color = color;
        this.onClick = function0;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit of the captured flags before ChangedFlags.update builds the flags
        // for the re-run, so the recorded change state is kept.
        int updatedFlags = ChangedFlags.update(this.$changed | 1);
        ComposableContent.render(this.$modifier, this.$style, this.$width, this.$color, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
