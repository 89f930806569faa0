package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.domain.ViuSubtitle;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleListContent implements Function2 {
    public final ViuSubtitleBottomSheetConfig config;
    public final CoroutineScope scope;

    public SubtitleListContent(ViuSubtitleBottomSheetConfig config, CoroutineScope scope) {
        this.config = config;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue = ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // The low two bits of the int argument feed this check. Otherwise the group is skipped
        // and the list is not rendered.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The window mode, subtitle list and selected index are read from the config on every
            // pass.
            ViuSubtitleBottomSheetConfig viuSubtitleBottomSheetConfig = this.config;
            boolean isSmallWindowMode = viuSubtitleBottomSheetConfig.isSmallWindowMode();
            ImmutableList<ViuSubtitle> subtitleList = viuSubtitleBottomSheetConfig.getSubtitleList();
            int selectedIndex = viuSubtitleBottomSheetConfig.getSelectedIndex();
            boolean changed = composer.changed(viuSubtitleBottomSheetConfig);
            boolean changed2 = composer.changed(this.scope);
            Object rememberedValue = composer.rememberedValue();
            // A new selection handler is built only when a check on the config or scope is
            // true, or when the read value is the empty marker. Otherwise the earlier handler is
            // reused.
            if (changed2 || changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SubtitleSelectedHandler(this.config, this.scope);
                composer.updateRememberedValue(rememberedValue);
            }
            ViuSubtitleBottomSheetKt.subtitleLanguageList(subtitleList, isSmallWindowMode, selectedIndex, (Function2) rememberedValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
