/*
 * Passes the Bitmovin Playing event on to the wrapping player's view listener, always as playing,
 * so the view receives this state at Ready and again each time playback starts.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * Playback runs: the view gets state 3 (ready) while playing.
 */
public final class PlayingListener implements EventListener<PlayerEvent.Playing> {

    public final MyBitmovinPlayer player;

    public PlayingListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.Playing event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        // With no listener registered, the event is ignored.
        if (listener != null) {
            listener.onPlayerStateChanged(true, 3);
        }
    }
}
