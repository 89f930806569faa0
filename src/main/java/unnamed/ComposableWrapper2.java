/*
 * Restart lambda for a SegmentKt.segment call that keeps all nine original arguments, so Compose
 * can replay the call with a fresh composer when the segment recomposes.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper2 implements Function2 {
    public final int $$changed;
    public final ComposableLambda $content;
    public final boolean $enabled;
    public final int $index;
    public final Function2 $label;
    public final androidx.compose.ui.d $modifier;
    public final Function0 $onClick;
    public final AutoMoreStateConfig $segmentShape;
    public final boolean $selected;

    public ComposableWrapper2(androidx.compose.ui.d modifier, AutoMoreStateConfig segmentShape, boolean enabled, boolean selected, int index, Function0 onClick, Function2 label, ComposableLambda content, int changed) {
        this.$modifier = modifier;
        this.$segmentShape = segmentShape;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$index = index;
        this.$onClick = onClick;
        this.$label = label;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 1 is ORed into the captured changed flags before updateChangedFlags; unlike the
        // loading button wrapper there is no defaults mask to forward.
        SegmentKt.segment(this.$modifier, this.$segmentShape, this.$enabled, this.$selected, this.$index, this.$onClick, this.$label, this.$content, (androidx.compose.runtime.a) obj, ComposeIntUtils.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
