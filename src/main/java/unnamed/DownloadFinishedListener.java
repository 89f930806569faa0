package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.SourceEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;

/**
 * Each finished download of the stream (segments, playlists, keys) adds its size to the data the
 * play has used, which the player hands to the video's tracking bean.
 */
public final class DownloadFinishedListener implements EventListener<SourceEvent.DownloadFinished> {

    public final MyBitmovinPlayer player;

    public DownloadFinishedListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(SourceEvent.DownloadFinished event) {
        if (event.isSuccess()) {
            player.dataConsumed += event.getSize();
        }
    }
}
