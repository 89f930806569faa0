/*
 * Casts each event it receives to PlayerEvent.Destroy, so any other event type throws
 * ClassCastException. It also reads MyBitmovinPlayer.DEFAULT_SOURCE into a local.
 */
package unnamed;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;

public final class PlayerDestroyListener implements EventListener {
    @Override // com.bitmovin.player.api.event.EventListener
    public final void onEvent(Event event) {
        PlayerEvent.Destroy destroy = (PlayerEvent.Destroy) event;
        int element = MyBitmovinPlayer.DEFAULT_SOURCE;
    }
}
