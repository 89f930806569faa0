package unnamed;

import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;
import com.gallelio.pad.ui.activity.HomeActivity;

/** Lets the home live player cover itself on the legacy home screen. */
public final class LiveHomeControl implements HomeLiveVideo.OnHomeControl {
    public final HomeActivity activity;

    public LiveHomeControl(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLiveCover() {
        activity.showLiveCover();
    }
}
