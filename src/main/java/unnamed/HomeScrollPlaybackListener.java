/*
 * Pre-draw hook that starts or pauses the home fragment's trailer and live video, depending on
 * whether the live container's top edge lies on screen. It acts only when at least one of the two
 * videos exists and a network is connected. The fragment's playbackStarted flag makes each change
 * happen once, not on every frame.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.gallelio.pad.ui.view.video.HomeTrailerVideo;
import com.gallelio.pad.v2.presentation.home.HomeFragment;

public final class HomeScrollPlaybackListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment fragment;

    public HomeScrollPlaybackListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onPreDraw() {
        HomeFragment homeFragment = this.fragment;
        if ((homeFragment.trailerVideo != null || homeFragment.liveVideo != null) && NetworkUtils3.isAnyConnected()) {
            int[] location = new int[2];
            homeFragment.liveContainer.getLocationOnScreen(location);
            int[] screenSize = BaseApplication.getScreenSize();
            int screenHeight = screenSize[1];
            int top = location[1];
            // A top above the screen or below its height counts as off screen; the pause runs only
            // if playback had been started.
            if (top < 0 || top > screenHeight) {
                if (homeFragment.playbackStarted) {
                    homeFragment.playbackStarted = false;
                    homeFragment.pauseTrailer();
                }
            } else if (top > 0 && top < screenHeight && !homeFragment.playbackStarted) {
                HomeTrailerVideo homeTrailerVideo = homeFragment.trailerVideo;
                if (homeTrailerVideo != null) {
                    // Clears suppressAutoPlay so the trailer is allowed to play once it is ready.
                    homeTrailerVideo.suppressAutoPlay = false;
                    MyVideoView myVideoView = homeTrailerVideo.videoView;
                    if (myVideoView != null) {
                        myVideoView.setPlayWhenReady(true);
                    }
                }
                HomeLiveVideo homeLiveVideo = homeFragment.liveVideo;
                if (homeLiveVideo != null) {
                    homeLiveVideo.play();
                }
                homeFragment.playbackStarted = true;
            }
        }
        // Returning true lets the current draw go ahead whatever happened above.
        return true;
    }
}
