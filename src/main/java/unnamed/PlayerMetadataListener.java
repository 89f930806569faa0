package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * Timed metadata of the stream; the app takes no step on it.
 */
public final class PlayerMetadataListener implements EventListener<PlayerEvent.Metadata> {
    @Override
    public final void onEvent(PlayerEvent.Metadata event) {
    }
}
