/*
 * Compose restart lambda that calls subtitleLanguageList again with the subtitle list, window
 * mode, selected index and selection callback captured at construction, passing along the composer
 * it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleLanguageLambda implements Function2 {
    public final ImmutableList subtitles;
    public final boolean isSmallWindowMode;
    public final int selectedIndex;
    public final Function2 onSelect;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer, or the cast throws.
        Composer composer = (Composer) composerArg;
        // The incoming changed argument is ignored; the flags are rebuilt from the constant 1 on
        // every call.
        int changed = ComposeIntUtils.updateChangedFlags(1);
        ViuSubtitleBottomSheetKt.subtitleLanguageList(
                this.subtitles,
                this.isSmallWindowMode,
                this.selectedIndex,
                this.onSelect,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }

    public SubtitleLanguageLambda(ImmutableList subtitles, boolean isSmallWindowMode, int selectedIndex, Function2 onSelect, int consumed) {
        this.subtitles = subtitles;
        this.isSmallWindowMode = isSmallWindowMode;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }
}
