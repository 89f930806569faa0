package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.gallelio.pad.ui.activity.HomeActivity;

/**
 * Plays the legacy home screen's trailer or live slot only while the slot's top edge is on
 * screen: scrolled off, the players are held (pauseAllPlayers); back on screen, they play again.
 * videoStarted makes each switch run once per transition, not on every frame.
 */
public final class LiveLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeActivity activity;
    public final LinearLayout liveLayout;

    public LiveLayoutPreDrawListener(HomeActivity activity, LinearLayout liveLayout) {
        this.activity = activity;
        this.liveLayout = liveLayout;
    }

    @Override
    public final boolean onPreDraw() {
        if ((activity.trailerVideo != null || activity.liveVideo != null) && NetworkUtils3.isAnyConnected()) {
            int[] location = new int[2];
            liveLayout.getLocationOnScreen(location);
            int screenHeight = BaseApplication.getScreenSize()[1];
            int top = location[1];
            if (top < 0 || top > screenHeight) {
                if (activity.videoStarted) {
                    activity.videoStarted = false;
                    activity.pauseAllPlayers();
                }
            } else if (top > 0 && top < screenHeight && !activity.videoStarted) {
                if (activity.trailerVideo != null) {
                    activity.trailerVideo.suppressAutoPlay = false;
                    MyVideoView videoView = activity.trailerVideo.videoView;
                    if (videoView != null) {
                        videoView.setPlayWhenReady(true);
                    }
                }
                if (activity.liveVideo != null) {
                    activity.liveVideo.play();
                }
                activity.videoStarted = true;
            }
        }
        // The pending draw is never cancelled.
        return true;
    }
}
