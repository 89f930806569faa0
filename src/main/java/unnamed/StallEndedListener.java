/*
 * Forwards the player's StallEnded event to its view listener as state 7, together with whether
 * the player is playing. StallStartedListener sends state 2 for the matching start.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * The buffer filled again: the view gets state 7 (stall over).
 */
public final class StallEndedListener implements EventListener<PlayerEvent.StallEnded> {

    public final MyBitmovinPlayer player;

    public StallEndedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.StallEnded event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        // When no listener is attached, the event is dropped.
        if (listener != null) {
            listener.onPlayerStateChanged(player.player.isPlaying(), 7);
        }
    }
}
