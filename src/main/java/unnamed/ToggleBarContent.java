package unnamed;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleBarContent implements Function2 {
    public final boolean enabled;
    public final boolean expanded;
    public final ImmutableList sheetState;
    public final Function1 onDismiss;
    public final Function1 onValueChange;

    /**
     * The final int argument is dropped; invoke always rebuilds the changed flags from 1.
     */
    public ToggleBarContent(boolean enabled, boolean expanded, ImmutableList sheetState, Function1 onDismiss, Function1 onValueChange, int changed) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
    }

    /**
     * Calls showShortsRiver again with the captured arguments and the passed composer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ShortsSectionComposables.INSTANCE.showShortsRiver(this.enabled, this.expanded, this.sheetState, this.onDismiss, this.onValueChange, (Composer) composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
