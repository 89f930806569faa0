/*
 * Passes the player's seek-start event to the video view's listener as state 5, with whether
 * playback is running; SeekedListener later reports state 6 when the seek ends.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

/**
 * A seek started: the view gets state 5 (seeking, shown as loading).
 */
public final class SeekListener implements EventListener<PlayerEvent.Seek> {

    public final MyBitmovinPlayer player;

    public SeekListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.Seek event) {
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        // With no listener attached, the event is dropped.
        if (listener != null) {
            listener.onPlayerStateChanged(player.player.isPlaying(), 5);
        }
    }
}
