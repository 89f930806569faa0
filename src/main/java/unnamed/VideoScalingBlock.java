/*
 * Compose restart lambda that renders the player video view again with the captured modifier, UI
 * state, autoplay and mute flags, scaling mode, view config and time. It ignores the integer it
 * receives and derives its flags from the captured changed value.
 */
package unnamed;

import com.bitmovin.player.api.ui.ScalingMode;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoScalingBlock implements Function2 {
    public final PlayerViewConfig config;
    public final boolean autoplay;
    public final int $$changed;
    public final boolean muted;
    public final ScalingMode scalingMode;
    public final PlayerUiState2 state;
    public final Modifier modifier;
    public final long timeMillis;

    public VideoScalingBlock(Modifier modifier, PlayerUiState2 playerUiState2, boolean autoplay, ScalingMode scalingMode, boolean muted, PlayerViewConfig config, long timeMillis, int changed) {
        this.modifier = modifier;
        this.state = playerUiState2;
        this.autoplay = autoplay;
        this.scalingMode = scalingMode;
        this.muted = muted;
        this.config = config;
        this.timeMillis = timeMillis;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 of the captured value is set before updating, so a captured 6 becomes 7.
        int flags = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
        zeaPlayerView(composer2, flags);
        return Unit.INSTANCE;
    }

    /**
     * Passes every captured field in constructor order, followed by the composer and flags, so a
     * new view parameter needs a matching field, constructor argument and argument here.
     */
    private void zeaPlayerView(Composer composer, int flags) {
        PlayerVideoView.render(this.modifier, this.state, this.autoplay, this.scalingMode, this.muted, this.config, this.timeMillis, composer, flags);
    }
}
