/*
 * Listener for source subtitle-added events; it casts the incoming event to
 * SourceEvent.SubtitleAdded, so any other event type throws ClassCastException.
 */
package unnamed;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.SourceEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;

public final class SubtitleAddedListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
        SourceEvent.SubtitleAdded subtitleAdded = (SourceEvent.SubtitleAdded) event;
        int defaultSource = MyBitmovinPlayer.DEFAULT_SOURCE;
    }
}
