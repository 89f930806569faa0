/*
 * Captures every argument of one MicroDramaScreen call, plus its changed and default masks, so the
 * call can be replayed with a fresh composer. invoke passes the fields back positionally in
 * constructor order, so that order must match MicroDramaScreen's parameters.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MicroDramaScreenContent implements Function2 {

    public final androidx.compose.ui.d modifier;
    public final MicroDramaViewModel2 uiState;
    public final WebViewModifierHolder viewState;
    public final Orientation listState;
    public final FlingAnimator callbacks;
    public final boolean enabled;
    public final ScreenColors colors;
    /**
     * Passed as MicroDramaScreen's eighth argument, between colors and typography; it is not one
     * of the two masks.
     */
    public final int flags;
    public final ScreenTypography typography;
    public final NestedScrollConnection shape;
    public final ComposeColors.Horizontal horizontalAlignment;
    public final ComposeColors.Vertical verticalAlignment;
    public final NavigationEvent contentPadding;
    public final ComposableLambda contentScale;
    /**
     * Change mask of the original call; invoke sets its bit 0 before updating it.
     */
    public final int changed;
    /**
     * Default-parameter mask, updated without forcing any bit.
     */
    public final int defaults;

    public MicroDramaScreenContent(androidx.compose.ui.d modifier, MicroDramaViewModel2 microDramaViewModel2, WebViewModifierHolder webViewModifierHolder, Orientation orientation, FlingAnimator flingAnimator, boolean enabled, ScreenColors colors, int flags, ScreenTypography typography, NestedScrollConnection nestedScrollConnection, ComposeColors.Horizontal horizontalAlignment, ComposeColors.Vertical verticalAlignment, NavigationEvent navigationEvent, ComposableLambda composableLambda, int changed, int defaults) {
        this.modifier = modifier;
        this.uiState = microDramaViewModel2;
        this.viewState = webViewModifierHolder;
        this.listState = orientation;
        this.callbacks = flingAnimator;
        this.enabled = enabled;
        this.colors = colors;
        this.flags = flags;
        this.typography = typography;
        this.shape = nestedScrollConnection;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.contentPadding = navigationEvent;
        this.contentScale = composableLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p0;
        ((Integer) p1).getClass();

        // E.g. a stored changed of 6 becomes 7 before updateChangedFlags. The Integer argument to
        // invoke is only checked for null.
        int changedFlags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        // Unlike the change mask, defaults goes through updateChangedFlags as stored, with no bit
        // forced on.
        int defaultFlags = ComposeIntUtils.updateChangedFlags(this.defaults);
        MicroDramaScreenKt.MicroDramaScreen(this.modifier, this.uiState, this.viewState, this.listState, this.callbacks, this.enabled, this.colors, this.flags, this.typography, this.shape, this.horizontalAlignment, this.verticalAlignment, this.contentPadding, this.contentScale, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
