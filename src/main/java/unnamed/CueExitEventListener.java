/*
 * Listens for the Bitmovin player's cue-exit events and clears the subtitle text of the player it
 * was built with.
 */
package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.ViuSubtitleView;

/**
 * A subtitle cue ended: its text leaves the subtitle view (the pair of SubtitleCueListener).
 */
public final class CueExitEventListener implements EventListener<PlayerEvent.CueExit> {

    public final MyBitmovinPlayer player;

    public CueExitEventListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(PlayerEvent.CueExit event) {
        ViuSubtitleView viuSubtitleView = player.subtitleView;
        // The player may have no subtitle view set, in which case the event changes nothing.
        if (viuSubtitleView != null) {
            viuSubtitleView.setDialogText("");
        }
    }
}
