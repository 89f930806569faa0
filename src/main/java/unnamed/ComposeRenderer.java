/*
 * A Function2 that stores the arguments of a PlayerComponents.Content call, so the same call can
 * run again with those values when it is invoked with a composer and an Integer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2 {
    public final boolean $enabled;
    public final float $height;
    public final int $keyCode;
    public final androidx.compose.ui.d $modifier;
    public final boolean $selected;
    public final float $width;
    public final long $color;
    public final int $default;

    public ComposeRenderer(androidx.compose.ui.d modifier, long color, float width, float height, boolean enabled, boolean selected, int keyCode, int defaults) {
        this.$modifier = modifier;
        this.$color = color;
        this.$width = width;
        this.$height = height;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$keyCode = keyCode;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags; for example, 6 becomes 7.
        int l = ComposeIntUtils.updateChangedFlags(this.$keyCode | 1);
        PlayerComponents.Content(this.$modifier, this.$color, this.$width, this.$height, this.$enabled, this.$selected, composer, l, this.$default);
        return Unit.INSTANCE;
    }
}
