/*
 * Function that calls LazyPagingList.render again with the values captured at construction, so the
 * composable can be re-run with a new Composer. Its integer argument is only null-checked. The
 * stored flags get bit 0 set and pass through updateChangedFlags, while the defaults mask passes
 * through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    /**
     * These are the flags from the original call; bit 0 is forced on before they reach
     * updateChangedFlags.
     */
    public final int $$changed;
    public final int $$default;
    public final androidx.compose.ui.d $columnModifier;
    public final Function1 $content;
    public final WebViewModifierHolder $itemArrangement;
    public final TransitionSpec $itemEntryTransitionSpec;
    public final ScrollStateHolder $listState;
    public final boolean $loadScreenOnFirstLoad;
    public final ComposeColors.Palette $lzPagingItems;
    public final LazyListStateHolder $lzState;
    public final Arrangements.ArrangementProvider $itemAlignment;

    /**
     * The argument order differs from the field declaration order and matches the parameter order
     * of the render call.
     */
    public ComposableCallWrapper(androidx.compose.ui.d columnModifier, LazyListStateHolder lzState, WebViewModifierHolder itemArrangement, Arrangements.ArrangementProvider itemAlignment, ComposeColors.Palette lzPagingItems, ScrollStateHolder listState, boolean loadScreenOnFirstLoad, TransitionSpec itemEntryTransitionSpec, Function1 content, int changed, int defaults) {
        this.$columnModifier = columnModifier;
        this.$lzState = lzState;
        this.$itemArrangement = itemArrangement;
        this.$itemAlignment = itemAlignment;
        this.$lzPagingItems = lzPagingItems;
        this.$listState = listState;
        this.$loadScreenOnFirstLoad = loadScreenOnFirstLoad;
        this.$itemEntryTransitionSpec = itemEntryTransitionSpec;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR with 1 sets bit 0; for example, a stored value of 6 becomes 7 before
        // updateChangedFlags.
        int changed = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
        // The arguments keep the constructor order, with the composer inserted just before the two
        // flag values.
        LazyPagingList.render(this.$columnModifier, this.$lzState, this.$itemArrangement, this.$itemAlignment, this.$lzPagingItems, this.$listState, this.$loadScreenOnFirstLoad, this.$itemEntryTransitionSpec, this.$content, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
