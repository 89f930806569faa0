/*
 * Runnable selected by kind. Kind 0 passes the target BannerView to BannerView.a, and any other
 * kind sets the position of the target PositionTracker.Entry to -1.
 */
package unnamed;

import com.braze.ui.banners.BannerView;

public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BannerView.a((BannerView) obj);
                return;
            default:
                ((PositionTracker.Entry) obj).position = -1;
                return;
        }
    }
}
