/*
 * Compose restart lambda that shows the error dialog content again with the given composer. It
 * ignores the incoming flags and passes changed flags updated from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogInvoker implements Function2 {

    public ErrorDialogInvoker() {
    }

    @Override
    public final Object invoke(Object sc, Object obj) {
        Composer composer = (Composer) sc;
        ((Integer) obj).getClass();
        ErrorDialogContent.show(composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
