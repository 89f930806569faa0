package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * The quality shown changed; the app takes no step on it.
 */
public final class VideoPlaybackQualityChangedListener implements EventListener<PlayerEvent.VideoPlaybackQualityChanged> {
    @Override
    public final void onEvent(PlayerEvent.VideoPlaybackQualityChanged event) {
    }
}
