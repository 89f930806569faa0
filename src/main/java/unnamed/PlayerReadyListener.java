/*
 * Passes the Bitmovin Ready event on to the wrapping player's view listener, with the same state
 * PlayingListener reports.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * The source is ready: the view gets state 3 (ready).
 */
public final class PlayerReadyListener implements EventListener<PlayerEvent.Ready> {

    public final MyBitmovinPlayer player;

    public PlayerReadyListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.Ready event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        if (listener != null) {
            // Unlike PlayingListener, which always reports true, this passes the inner player's
            // actual isPlaying, since a source can be ready before playback starts.
            listener.onPlayerStateChanged(player.player.isPlaying(), 3);
        }
    }
}
