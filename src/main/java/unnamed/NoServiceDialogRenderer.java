package unnamed;

import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoServiceDialogRenderer implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObj;
        ((Number) changed).intValue();
        // Always renders the no-service preview with bit 0 set; the changed argument is unboxed
        // only.
        NoServiceDialogKt.NoServiceDialogPreview(composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
