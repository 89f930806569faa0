/*
 * Captures the arguments of a styled-text call so it can be replayed later as a two-argument
 * function that takes the composer and an integer. invoke unboxes and ignores that integer, then
 * calls TextComponents.styledText with the stored values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int maxLines;
    public final int minLines;
    public final androidx.compose.ui.d modifier;
    public final int softWrapCount;
    public final TextStyleConfig style;
    public final String text;

    public ContentLambda4(String str, androidx.compose.ui.d dVar, TextStyleConfig textStyleConfig, int i, boolean z, int i2, int i3, int i4) {
        this.text = str;
        this.modifier = dVar;
        this.style = textStyleConfig;
        this.maxLines = i;
        this.enabled = z;
        this.minLines = i2;
        this.softWrapCount = i3;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // The stored flags have their lowest bit set and then pass through
        // ComposeIntUtils.updateChangedFlags as the final argument.
        TextComponents.styledText(this.text, this.modifier, this.style, this.maxLines, this.enabled, this.minLines, this.softWrapCount, composer, ComposeIntUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
