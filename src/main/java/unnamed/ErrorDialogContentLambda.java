/*
 * Stores a callback and an enabled flag so that Compose can call DownloadListSection again with
 * the same arguments whenever it recomposes this scope.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that redraws DownloadListSection with the captured action callback and enabled
 * flag.
 */
public final class ErrorDialogContentLambda implements Function2 {
    /**
     * Passed unchanged to DownloadListSection on every invoke.
     */
    public final Function1 onAction;
    public final boolean enabled;

    public ErrorDialogContentLambda(int changed, Function1 onAction, boolean enabled) {
        this.onAction = onAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The change mask passed down is always updateChangedFlags(1), a fixed value that does not
        // depend on the caller's flags.
        ErrorDialogContentKt.DownloadListSection(this.onAction, this.enabled, composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
