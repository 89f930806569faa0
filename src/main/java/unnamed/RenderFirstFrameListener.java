package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * The first frame was drawn; the ready state already told the view.
 */
public final class RenderFirstFrameListener implements EventListener<PlayerEvent.RenderFirstFrame> {
    @Override
    public final void onEvent(PlayerEvent.RenderFirstFrame event) {
    }
}
