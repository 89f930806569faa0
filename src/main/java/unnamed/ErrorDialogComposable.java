/*
 * A Function2 that, when invoked with a composer, renders the no-connection dialog content from
 * the stored action callback and UI state.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContentKt;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogComposable implements Function2 {
    public final UiState $errorInfo;
    public final Function1 $onAction;

    public ErrorDialogComposable(Function1 onAction, UiState uiState, int changed) {
        this.$onAction = onAction;
        this.$errorInfo = uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed flags are the constant 1, so the Integer argument only has to be non-null.
        ErrorDialogContentKt.NoConnectionContent(this.$onAction, this.$errorInfo, composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
