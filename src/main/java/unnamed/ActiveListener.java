package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * The player became active; the app takes no step on it.
 */
public final class ActiveListener implements EventListener<PlayerEvent.Active> {
    @Override
    public final void onEvent(PlayerEvent.Active event) {
    }
}
