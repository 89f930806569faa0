package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * A seek finished: the player reports its own time again, and the view gets state 6 (ready after
 * a seek).
 */
public final class SeekedListener implements EventListener<PlayerEvent.Seeked> {

    public final MyBitmovinPlayer player;

    public SeekedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.Seeked event) {
        player.seekPosition = -1L;
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        if (listener != null) {
            listener.onPlayerStateChanged(player.player.isPlaying(), 6);
        }
    }
}
