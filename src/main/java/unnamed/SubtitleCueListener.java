/*
 * A player event listener that copies the text of each entered cue to the player's subtitle view.
 */
package unnamed;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.ViuSubtitleView;

public final class SubtitleCueListener implements EventListener {

    public final MyBitmovinPlayer player;

    public SubtitleCueListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override // com.bitmovin.player.api.event.EventListener
    public final void onEvent(Event event) {
        int i;
        i = MyBitmovinPlayer.DEFAULT_SOURCE;
        // The event is cast to a cue-enter event, so any other event type passed here throws
        // ClassCastException.
        String data = ((PlayerEvent.CueEnter) event).getCue().getText();
        ViuSubtitleView viuSubtitleView = this.player.subtitleView;
        // The subtitle view is read on every event. Text goes to whichever view is set at that
        // moment and is dropped while the view is null.
        if (viuSubtitleView != null) {
            viuSubtitleView.setDialogText(data);
        }
    }
}
