/*
 * Captures every argument of one ContentComposables.Content call so it can be replayed later as a
 * two-argument function of a composer and an int. Each invoke passes the stored values through in
 * their original order and returns Unit.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda3 implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Despite its name, holds the modifier argument, which goes first to Content.
     */
    public final androidx.compose.ui.d $contentDescription;
    public final MutableState $currentState;
    public final Function1 $onAction;
    public final ShapeStyle $shape;
    /**
     * Holds the WebViewModifierHolder that is passed third to Content.
     */
    public final WebViewModifierHolder $borderColor;
    public final ContentOptions $contentOptions;
    public final FontStyles.Family $fontFamily;
    /**
     * Holds the interaction listener that is passed fifth to Content.
     */
    public final Interactions.InteractionListener backgroundBrush;
    public final boolean closeButtonVisible;

    public ComposableContentLambda3(androidx.compose.ui.d modifier, MutableState state, WebViewModifierHolder webViewModifierHolder,
                                    FontStyles.Family fontFamily, Interactions.InteractionListener interactionListener,
                                    ContentOptions contentOptions, boolean closeButtonVisible, ShapeStyle shape,
                                    Function1 onAction, int changed, int defaults) {
        this.$contentDescription = modifier;
        this.$currentState = state;
        this.$borderColor = webViewModifierHolder;
        this.$fontFamily = fontFamily;
        this.backgroundBrush = interactionListener;
        this.$contentOptions = contentOptions;
        this.closeButtonVisible = closeButtonVisible;
        this.$shape = shape;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the int that follows is unboxed and then discarded.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the captured changed mask is set before updateChangedFlags, so a
        // stored 6 goes in as 7; the default mask passes unchanged.
        ContentComposables.Content(this.$contentDescription, this.$currentState, this.$borderColor, this.$fontFamily, this.backgroundBrush, this.$contentOptions, this.closeButtonVisible, this.$shape, this.$onAction, composer, ComposeIntUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
