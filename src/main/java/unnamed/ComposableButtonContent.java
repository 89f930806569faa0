/*
 * Captures the arguments of one SeriesTitleRow call so that the call can be replayed later with a
 * fresh composer. The second invoke argument must be a non-null Integer, but its value is not
 * read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableButtonContent implements Function2 {

    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;

    public ComposableButtonContent(androidx.compose.ui.d modifier, boolean enabled, String title, String subtitle, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p0;
        ((Integer) p1).getClass();

        // Bit 0 of the stored mask is set before updateChangedFlags, e.g. a stored 4 becomes 5;
        // the result is passed as SeriesTitleRow's last argument.
        int changedFlags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        ShortsSeriesDetailUi.SeriesTitleRow(this.modifier, this.enabled, this.title, this.subtitle, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
