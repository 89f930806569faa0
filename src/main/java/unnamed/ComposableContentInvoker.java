/*
 * Restart lambda for a composable: it stores every argument of one ScrollableContent.render call
 * and, when invoked with a Composer, repeats that call with the same values. The second invoke
 * argument is only checked for null, and the flag words are refreshed before the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentInvoker implements Function2 {
    public final androidx.compose.ui.d $modifier;
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final boolean $elevated;
    public final ContentColors $colors;
    public final boolean $enabled;
    public final InputState $inputState;
    public final ContentActions.Leading $leadingContent;
    public final Function1 $onChange;
    public final ContentActions.Click $onClick;
    public final ContentSlots.Label $onClickLabel;
    public final WebViewModifierHolder $supportingText;
    public final ContentSlots.Trailing $trailingContent;
    public final ContentShape $shape;

    /**
     * Parameter order differs from field order: function1 becomes $onChange, and the three
     * trailing ints become $changed, $changed1 and $default in that order.
     */
    public ComposableContentInvoker(androidx.compose.ui.d modifier, InputState inputState, WebViewModifierHolder supportingText, boolean enabled, ContentColors colors, boolean elevated, ContentShape shape, ContentSlots.Label onClickLabel, ContentActions.Click onClick, ContentSlots.Trailing trailingContent, ContentActions.Leading leadingContent, Function1 function1, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$inputState = inputState;
        this.$supportingText = supportingText;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$elevated = elevated;
        this.$shape = shape;
        this.$onClickLabel = onClickLabel;
        this.$onClick = onClick;
        this.$trailingContent = trailingContent;
        this.$leadingContent = leadingContent;
        this.$onChange = function1;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets its low bit set before it is updated; $changed1 is updated
        // as it is, and $default passes through unchanged.
        int changedFlags = ComposeIntUtils.updateChangedFlags(this.$changed | 1);
        int changedFlags1 = ComposeIntUtils.updateChangedFlags(this.$changed1);
        // The composer goes after $onChange and before the three flag words, which matches
        // render's parameter order.
        ScrollableContent.render(this.$modifier, this.$inputState, this.$supportingText, this.$enabled, this.$colors, this.$elevated, this.$shape, this.$onClickLabel, this.$onClick, this.$trailingContent, this.$leadingContent, this.$onChange, composer, changedFlags, changedFlags1, this.$default);
        return Unit.INSTANCE;
    }
}
