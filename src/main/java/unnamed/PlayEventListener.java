/*
 * Reacts to a Bitmovin player event by reporting either the current play state or a network error
 * to the video view's listener. It then pauses the ExoPlayer held by the same wrapper.
 */
package unnamed;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

public final class PlayEventListener implements EventListener {

    public final MyBitmovinPlayer player;

    public PlayEventListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(Event event) {

        // An offline source may report play state without a connection; any other source gets an
        // error instead.
        if (NetworkUtils3.isAnyConnected() || player.videoSource == DiscoverTab.OFFLINE.getSource()) {
            MyVideoView.PlayerEventListener listener = player.playerEventListener;
            if (listener != null) {
                Player p = player.player;
                boolean isPlayState = p.isPlaying();
                // The value 2 is passed for every event, whatever its type.
                listener.onPlayerStateChanged(isPlayState, 2);
            }
        } else if (player.playerEventListener != null) {
            player.playerEventListener.onPlayerError(new Exception("Not NetWork"));
        }

        // Runs for every event, whichever branch ran above. exoPlayerWrapper must be non-null,
        // while a missing ExoPlayer is skipped.
        SubtitleHolder exoPlayerWrapper = player.exoPlayerWrapper;
        com.google.android.exoplayer2.Player exoPlayer = exoPlayerWrapper.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }

    }
}
