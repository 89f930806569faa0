package unnamed;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that redraws DownloadListSection with the captured content and flag.
 */
public final class ErrorDialogContentLambda implements Function2 {
    public final Function1 content;
    public final boolean onClick;

    public ErrorDialogContentLambda(int i, Function1 function1, boolean z) {
        this.content = function1;
        this.onClick = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The incoming changed flags are ignored; updateChangedFlags(1) is passed every time.
        ErrorDialogContentKt.DownloadListSection(this.content, this.onClick, composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
