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
    public ToggleBarContent(boolean z, boolean z2, ImmutableList modalBottomSheetState, Function1 function1, Function1 function12, int changed) {
        this.enabled = z;
        this.expanded = z2;
        this.sheetState = modalBottomSheetState;
        this.onDismiss = function1;
        this.onValueChange = function12;
    }

    /**
     * Calls showShortsRiver again with the captured arguments and the passed composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShortsSectionComposables.INSTANCE.showShortsRiver(this.enabled, this.expanded, this.sheetState, this.onDismiss, this.onValueChange, (Composer) obj, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
