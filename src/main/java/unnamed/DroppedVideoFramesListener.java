package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * Frames were dropped; the app takes no step on it.
 */
public final class DroppedVideoFramesListener implements EventListener<PlayerEvent.DroppedVideoFrames> {
    @Override
    public final void onEvent(PlayerEvent.DroppedVideoFrames event) {
    }
}
