/*
 * Compose content lambda that draws a TextLabel from a modifier, text and colour captured at
 * construction; invoking it with a Composer renders that label.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredTextContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final long color;

    public ColoredTextContent(androidx.compose.ui.Modifier modifier, String text, long color, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The second invoke argument is not read; the changed value passed on is
        // updateChangedFlags(1) on every call.
        TextLabelKt.TextLabel(this.modifier, this.text, this.color, composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
