/*
 * Compose lambda that renders the error dialog's action buttons from the stored closable flag,
 * action callback and call flags, and returns Unit.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogLambda implements Function2 {
    public final boolean closable;
    public final Function1 onAction;
    public final int flags;

    public ErrorDialogLambda(int flags, Function1 onAction, boolean closable) {
        this.closable = closable;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set before ComposeIntUtils.changedFlags converts the flags, so a
        // stored 4 is passed on as the conversion of 5.
        ErrorDialogContentKt.ActionButtons(closable, onAction, composer, ComposeIntUtils.changedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
