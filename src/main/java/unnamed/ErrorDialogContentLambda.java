package unnamed;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContent;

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
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        // The incoming changed flags are ignored; updateChangedFlags(1) is passed every time.
        ErrorDialogContent.DownloadListSection(ComposeFlags.updateChangedFlags(1), composer, this.content, this.onClick);
        return Unit.INSTANCE;
    }
}
