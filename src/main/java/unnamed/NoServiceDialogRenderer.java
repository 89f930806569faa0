/*
 * A Function2 that ignores its changed argument and renders NoServiceDialogPreview with the given
 * composer and the changed flags built from 1, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoServiceDialogRenderer implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        NoServiceDialogKtKt.NoServiceDialogPreview(composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
