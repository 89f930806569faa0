/*
 * A composable lambda that draws the bottom buttons of the no-service dialog, passing on the
 * captured retry callback, dismissible flag and change bits.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoServiceDialogContent2 implements Function2 {
    public final boolean dismissible;
    public final Function1 onRetry;
    public final int changedBits;

    public NoServiceDialogContent2(int changedBits, Function1 onRetry, boolean dismissible) {
        this.dismissible = dismissible;
        this.onRetry = onRetry;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        final boolean dismissible = this.dismissible;
        // OR with 0x1 sets the lowest bit of the captured bits before
        // ComposeIntUtils.updateChangedFlags, so 6 becomes 7.
        NoServiceDialogKtKt.BottomButtons(this.onRetry, dismissible, composer, ComposeIntUtils.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
