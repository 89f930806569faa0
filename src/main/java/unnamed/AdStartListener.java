/*
 * Goes through the controller to its activity's progressView. GONE also frees the view's layout
 * space, and nothing in this listener shows it again.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;

/**
 * Hides the offline page's loading view once its ad starts.
 */
public final class AdStartListener implements BaseVideoAdManager.OnAdStartListener {
    public final OfflineCastController controller;

    public AdStartListener(OfflineCastController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdStarted() {
        this.controller.offLinePlayActivity.progressView.setVisibility(View.GONE);
    }
}
