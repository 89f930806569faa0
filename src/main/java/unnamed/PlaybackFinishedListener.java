/*
 * Passes the Bitmovin player's PlaybackFinished event on to the view listener registered on the
 * wrapping player, reporting it as not playing.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * The content played to its end: the view gets state 4 (ended).
 */
public final class PlaybackFinishedListener implements EventListener<PlayerEvent.PlaybackFinished> {

    public final MyBitmovinPlayer player;

    public PlaybackFinishedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.PlaybackFinished event) {
        // The listener is read when the event fires, so one set or cleared after construction
        // still counts; with none registered the event is dropped.
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        if (listener != null) {
            listener.onPlayerStateChanged(false, 4);
        }
    }
}
