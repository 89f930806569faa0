/*
 * Bridges Compose recomposition callbacks to three composables. Each invoke casts payload to the
 * type its mode expects, calls the matching render function with the given composer, and returns
 * Unit. Mode is fixed at construction, so one instance always renders the same composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambdas for several composables, selected by {@code mode}.
 */
public final class ComposeLambdaSwitch implements Function2 {
    public final int mode;
    public final Object payload;

    /**
     * This constructor always selects mode 1, the series details sheet.
     */
    public ComposeLambdaSwitch(MDVodDetailsBottomSheetConfig payload) {
        this.mode = 1;
        this.payload = payload;
    }

    public ComposeLambdaSwitch(Object payload, int kind, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only modes 0 and 1 are matched explicitly; every other mode takes the placeholder
        // branch. Payload must match the type that branch casts to, or invoke throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                ComposeContent content = (ComposeContent) payload;
                Composer composer = (Composer) composerObj;
                // Mode 0 does not read changedObj and passes fixed flags built from 7.
                ContentComposables.RenderContent(content, composer, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 1: {
                MDVodDetailsBottomSheetConfig seriesDetailsBottomSheetState = (MDVodDetailsBottomSheetConfig) payload;
                Composer composer = (Composer) composerObj;
                int changedFlags = (Integer) changedObj;
                // Passes bit 0 of the flags, and whether the low two bits differ from 2, to the
                // composer. For flags 2 the second argument is false; when y returns false, l is
                // called and no sheet is emitted.
                if (composer.y(changedFlags & 1, (changedFlags & 3) != 2)) {
                    SeriesDetailsComposablesKt.SeriesDetailsSheet(null, seriesDetailsBottomSheetState, seriesDetailsBottomSheetState.detailsState, composer, 0);
                } else {
                    composer.l();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.d modifier = (androidx.compose.ui.d) payload;
                Composer composer = (Composer) composerObj;
                // Also passes fixed flags, built from 1, rather than the incoming value.
                PlaceholderComposables.Placeholder(modifier, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
