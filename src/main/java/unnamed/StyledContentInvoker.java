/*
 * Captures a modifier, a bottom-sheet config and a content lambda, and replays them as a
 * two-argument Compose function that calls EpisodesSynopsisTabs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledContentInvoker implements Function2 {

    public final androidx.compose.ui.d modifier;
    public final MDVodDetailsBottomSheetConfig style;

    public final Function0 content;

    public StyledContentInvoker(
            androidx.compose.ui.d modifier,
            MDVodDetailsBottomSheetConfig style,
            Function0 content,
            int bits) {
        this.modifier = modifier;
        this.style = style;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o;

        // Only the first invoke argument is used; the changed mask always comes from
        // updateChangedFlags(1), and the constructor's bits value is not stored.
        int changedBits = RecomposeFlags.updateChangedFlags(1);

        SeriesDetailsComposablesKt.EpisodesSynopsisTabs(
                modifier,
                style,
                content,
                composer,
                changedBits
        );

        return Unit.INSTANCE;
    }

}
