/*
 * Restart lambda for a subtitle option row: when invoked with a composer, it calls
 * subtitleOptionItem with the stored modifier, label, enabled and selected values.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final String label;
    public final boolean selected;

    public LabelComposable(int changed, androidx.compose.ui.d modifier, String label, boolean enabled, boolean selected) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.selected = selected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        Composer composer = (Composer) obj;
        ((Integer) other).getClass();
        // The int argument is only cast and null-checked; the flags passed on are always
        // updateChangedFlags(1), whatever the caller sends.
        int changed = ComposeIntUtils.updateChangedFlags(1);
        ViuSubtitleBottomSheetKt.subtitleOptionItem(changed, composer, this.modifier, this.label, this.enabled, this.selected);
        return Unit.INSTANCE;
    }
}
