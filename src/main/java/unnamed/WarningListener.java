package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * A player warning; playback goes on and only errors reach the view.
 */
public final class WarningListener implements EventListener<PlayerEvent.Warning> {
    @Override
    public final void onEvent(PlayerEvent.Warning event) {
    }
}
