/*
 * Forwards the player's StallStarted event to its view listener as state 2, together with the
 * player's isPlaying value. StallEndedListener reports 7 when the stall ends.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * The buffer ran empty: the view gets state 2 (buffering).
 */
public final class StallStartedListener implements EventListener<PlayerEvent.StallStarted> {

    public final MyBitmovinPlayer player;

    public StallStartedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.StallStarted event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        if (listener != null) {
            // isPlaying is read from the player at event time, not taken from the event.
            listener.onPlayerStateChanged(player.player.isPlaying(), 2);
        }
    }
}
