/*
 * Event listener that casts each event to PlayerEvent.DvrWindowExceeded, so it must be registered
 * only for that event type; any other type throws ClassCastException.
 */
package unnamed;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;

public final class DvrWindowExceededListener implements EventListener {
    @Override // com.bitmovin.player.api.event.EventListener
    public final void onEvent(Event event) {
        PlayerEvent.DvrWindowExceeded dvrWindowExceeded = (PlayerEvent.DvrWindowExceeded) event;
        int i = MyBitmovinPlayer.DEFAULT_SOURCE;
    }
}
