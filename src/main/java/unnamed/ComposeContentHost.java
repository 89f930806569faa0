/*
 * Kotlin lambda object that calls the CategoryAllContent composable again with its six captured
 * arguments when Compose invokes it with a Composer and a changed-flags integer. The incoming
 * integer is unboxed and then ignored, and the flags passed on are derived from the constant 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentHost implements Function2 {
    public final AdItemState $state;
    public final CategoryBackAction $onBack;
    public final Function1 $onSelect;
    public final Function1 $onClose;
    public final Function0 $separate;
    public final LayoutOptions $options;

    /**
     * The changed argument is accepted to match the call site but is not stored, so it never
     * affects the flags.
     */
    public ComposeContentHost(AdItemState state, CategoryBackAction onBack, Function1 onSelect, Function1 onClose, Function0 separate, LayoutOptions options, int changed) {
        this.$state = state;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onClose = onClose;
        this.$separate = separate;
        this.$options = options;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from updateFlags(1) every time, regardless of the value Compose passed
        // in.
        int flags = ComposeIntUtils.updateFlags(1);
        BrowserCategoryAllScreenKt.CategoryAllContent(this.$state, this.$onBack, this.$onSelect, this.$onClose, this.$separate, this.$options, composer, flags);
        return Unit.INSTANCE;
    }
}
