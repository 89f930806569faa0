/*
 * Handles a tap on the floating download ball: unless the ball is mid-drag, it opens the download
 * activity registered in ActivityRegistry and records a button-click tracking event.
 */
package unnamed;

import android.view.View;

import com.obmemex.media.data.tracking.constants.Screen;

public final class DownloadSphereClickListener implements View.OnClickListener {
    public final DownloadSphereManager manager;

    public DownloadSphereClickListener(DownloadSphereManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // DownloadSphereTouchListener sets this flag on each move and clears it on release, so a
        // click arriving while the flag is set is dropped.
        if (manager.floatBallView.getDragState()) {
            return;
        }
        Class downloadActivityClz = ActivityRegistry.INSTANCE.downloadActivityClz;
        ResourceUtils.startActivity(downloadActivityClz);
        TrackingDimensions2.createEventFacade().event_buttonClick(Screen.BACKGROUND, "Download Sphere");
    }
}
