/*
 * A Compose content lambda that draws DownloadListButton with the stored action and enabled flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoServiceDialogComposable implements Function2 {
    public final Function1 onAction;
    public final boolean enabled;

    /**
     * The int argument is not stored.
     */
    public NoServiceDialogComposable(int unused, Function1 onAction, boolean enabled) {
        this.onAction = onAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The changed argument passed in is ignored, and updateChangedFlags(1) is always sent
        // instead.
        NoServiceDialogKtKt.DownloadListButton(this.onAction, this.enabled, composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
