/*
 * Restart lambda that renders SeriesInfoRow with the stored modifier, enabled state, series info
 * and click callback when invoked with a composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SeriesCardComposable implements Function2 {
    public final boolean enabled;
    public final SeriesInfo seriesInfo;
    public final androidx.compose.ui.d modifier;
    /**
     * Change flags from the original call, kept so that a re-run passes them on.
     */
    public final int flags;
    public final Function0 onClick;

    public SeriesCardComposable(androidx.compose.ui.d modifier, boolean enabled, SeriesInfo seriesInfo, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.seriesInfo = seriesInfo;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        Composer composer = (Composer) obj;
        ((Integer) other).getClass();
        int flags = this.flags;
        // The int argument is ignored; the stored flags with bit 1 set go through
        // updateChangedFlags, so for example flags 4 become 5 before the update.
        int changed = ComposeIntUtils.updateChangedFlags(flags | 1);
        SeriesDetailsComposablesKt.SeriesInfoRow(this.modifier, this.enabled, this.seriesInfo, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
