package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.domain.ViuSubtitle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleListContent implements Function2 {
    public final ViuSubtitleBottomSheetConfig argument;
    public final TaskScope callback;

    public SubtitleListContent(ViuSubtitleBottomSheetConfig viuSubtitleBottomSheetConfig, TaskScope taskScope) {
        this.argument = viuSubtitleBottomSheetConfig;
        this.callback = taskScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The low two bits of the int argument feed this check. Otherwise composer.l() is called
        // and the list is not rendered.
        if (composer.y(intValue & 1, (intValue & 3) != 2)) {
            // The window mode, subtitle list and selected index are read from the config on every
            // pass.
            ViuSubtitleBottomSheetConfig viuSubtitleBottomSheetConfig = this.argument;
            boolean isSmallWindowMode = viuSubtitleBottomSheetConfig.isSmallWindowMode;
            PagingProducts<ViuSubtitle> subtitleList = viuSubtitleBottomSheetConfig.subtitleList;
            int selectedIndex = viuSubtitleBottomSheetConfig.selectedIndex;
            boolean changed = composer.G(viuSubtitleBottomSheetConfig);
            boolean changed2 = composer.G(this.callback);
            Object rememberedValue = composer.E();
            // A new selection handler is built only when a check on the config or callback is
            // true, or when the read value is the empty marker. Otherwise the earlier handler is
            // reused.
            if (changed2 || changed || rememberedValue == Composer.a_2.a) {
                rememberedValue = new SubtitleSelectedHandler(this.argument, this.callback);
                composer.z(rememberedValue);
            }
            ViuSubtitleBottomSheetKt.subtitleLanguageList(subtitleList, isSmallWindowMode, selectedIndex, (Function2) rememberedValue, composer, 0);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
