package unnamed;

import androidx.compose.runtime.Composer;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleLanguageLambda implements Function2 {
    public final ImmutableList pagingProducts;
    public final boolean enabled;
    public final int verticalPadding;
    public final Function2 onSubtitleClick;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ComposeIntUtils.updateChangedFlags(1);
        ImmutableList pagingProducts = this.pagingProducts;
        boolean enabled = this.enabled;
        int verticalPadding = this.verticalPadding;
        Function2 onSubtitleClick = this.onSubtitleClick;
        ViuSubtitleBottomSheetKt.subtitleLanguageList(
                pagingProducts,
                enabled,
                verticalPadding,
                onSubtitleClick,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }

    public SubtitleLanguageLambda(ImmutableList products, boolean enabled, int playerPaddingValues, Function2 onSubtitleClick, int consumed) {
        this.pagingProducts = products;
        this.enabled = enabled;
        this.verticalPadding = playerPaddingValues;
        this.onSubtitleClick = onSubtitleClick;
    }
}
