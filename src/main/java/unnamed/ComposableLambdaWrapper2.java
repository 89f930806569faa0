/*
 * Captures a state, an action callback and a Navigator so that invoke can pass them on together
 * with the composer argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls BrowserCategory again with the captured arguments.
 */
public final class ComposableLambdaWrapper2 implements Function2 {
    public final Function1 onAction;
    public final Navigator modifier;
    public final BrowserCategoryUiState state;

    /**
     * The int argument is not stored or used.
     */
    public ComposableLambdaWrapper2(BrowserCategoryUiState state,
                                    Function1 onAction,
                                    Navigator modifier,
                                    int unused) {
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o1;
        // The changed flags always come from the constant 1; o2 is ignored, and o1 must be of the
        // composer type or the cast throws.
        int changed = ComposeIntUtils.updateChangedFlags(1);
        BrowserCategoryKt.BrowserCategory(this.state, this.onAction, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
