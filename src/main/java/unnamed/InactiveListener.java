package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * The player became inactive; the app takes no step on it.
 */
public final class InactiveListener implements EventListener<PlayerEvent.Inactive> {
    @Override
    public final void onEvent(PlayerEvent.Inactive event) {
    }
}
