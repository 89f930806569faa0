/*
 * Function2 that holds a shorts list, two flags and two click callbacks, and passes them with the
 * composer argument to showShortsRiver.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleBarContent implements Function2 {
    public final boolean isTablet;
    public final boolean bw;
    public final ImmutableList shorts;
    public final Function1 onItemClick;
    public final Function1 onMoreBtnClick;

    /**
     * The trailing changed argument is not stored.
     */
    public ToggleBarContent(boolean isTablet, boolean bw, ImmutableList shorts, Function1 onItemClick, Function1 onMoreBtnClick, int changed) {
        this.isTablet = isTablet;
        this.bw = bw;
        this.shorts = shorts;
        this.onItemClick = onItemClick;
        this.onMoreBtnClick = onMoreBtnClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Flags always come from updateChangedFlags(1), not from the changed argument, and
        // composer must be a Composer or the cast throws.
        ShortsSectionComposables.INSTANCE.showShortsRiver(this.isTablet, this.bw, this.shorts, this.onItemClick, this.onMoreBtnClick, (Composer) composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
