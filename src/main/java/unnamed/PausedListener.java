/*
 * Passes Bitmovin's Paused event on to the player's own state listener. The listener is read again
 * on each event, so a later attach or detach takes effect; with none attached, the event is
 * dropped.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * Playback paused: the view gets state 3 (ready) while not playing.
 */
public final class PausedListener implements EventListener<PlayerEvent.Paused> {

    public final MyBitmovinPlayer player;

    public PausedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.Paused event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        if (listener != null) {
            listener.onPlayerStateChanged(false, 3);
        }
    }
}
