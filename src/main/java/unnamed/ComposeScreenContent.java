/*
 * Captures sixteen arguments: two booleans, eight state and configuration objects and six
 * callbacks. On each call it passes them, with the given composer, to
 * SubtitleSelectSheetKt.SubtitleSelectSheet. It holds no other state, so every invocation renders
 * the same captured values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContent implements Function2 {
    /**
     * Field names do not match the types they hold; for example, $actions holds a
     * DiscoverControllerUiState. The constructor fills them by parameter position.
     */
    public final DiscoverControllerUiState $actions;
    public final DiscoverItemUiState $analytics;
    public final ColorPalette $colors;
    public final boolean $enabled;
    public final boolean $expanded;
    public final ForegroundState $navController;
    public final Function1 $onBack;
    public final Function1 $onDismiss;
    public final Function1 $onRefresh;
    public final Function1 $onRetry;
    public final Function1 $onSelect;
    public final Function1 $onShare;
    public final PlayerUiState2 $scrollState;
    public final ThemeConfig $theme;
    public final VipOnlyUiState $dataSource;
    public final NetworkState $listState;

    /**
     * The final int parameter is kept in no field. The other arguments are forwarded in the order
     * received here, so a change to one order must be mirrored in the other.
     */
    public ComposeScreenContent(boolean enabled, boolean expanded, DiscoverControllerUiState discoverControllerUiState, DiscoverItemUiState discoverItemUiState, PlayerUiState2 playerUiState2, ThemeConfig themeConfig, ForegroundState foregroundState, NetworkState networkState, VipOnlyUiState vipOnlyUiState, ColorPalette colorPalette, Function1 onBack, Function1 onSelect, Function1 onRefresh, Function1 onDismiss, Function1 onRetry, Function1 onShare, int changed) {
        this.$enabled = enabled;
        this.$expanded = expanded;
        this.$actions = discoverControllerUiState;
        this.$analytics = discoverItemUiState;
        this.$scrollState = playerUiState2;
        this.$theme = themeConfig;
        this.$navController = foregroundState;
        this.$listState = networkState;
        this.$dataSource = vipOnlyUiState;
        this.$colors = colorPalette;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onRefresh = onRefresh;
        this.$onDismiss = onDismiss;
        this.$onRetry = onRetry;
        this.$onShare = onShare;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        ((Integer) changedArg).getClass();
        // The changed bits passed to invoke are only unboxed, which throws for null. The sheet
        // instead receives ChangedFlags.update(1), computed anew on every call.
        int changed = ChangedFlags.update(1);
        SubtitleSelectSheetKt.SubtitleSelectSheet(this.$enabled, this.$expanded, this.$actions, this.$analytics, this.$scrollState, this.$theme, this.$navController, this.$listState, this.$dataSource, this.$colors, this.$onBack, this.$onSelect, this.$onRefresh, this.$onDismiss, this.$onRetry, this.$onShare, composer, changed);
        return Unit.INSTANCE;
    }
}
