/*
 * Keeps a window-manager overlay aligned with a container while the view tree scrolls. On each
 * scroll change it reads the container's visible rectangle on screen. It then sets the overlay's y
 * from that rectangle's top or bottom edge, minus an offset. Finally it launches a coroutine on
 * the banner's scope, passing the window manager, ad view and updated layout params.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class OverlayScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final FrameLayout container;

    public final ads_mobile_sdk.cy0 adView;

    public final String position;

    public final WindowManager.LayoutParams layoutParams;

    public final int offset;

    public final ads_mobile_sdk.zl1 banner;

    public final WindowManager windowManager;

    public OverlayScrollListener(FrameLayout frameLayout, ads_mobile_sdk.cy0 adView, String str, WindowManager.LayoutParams layoutParams, int i, ads_mobile_sdk.zl1 banner, WindowManager windowManager) {
        this.container = frameLayout;
        this.adView = adView;
        this.position = str;
        this.layoutParams = layoutParams;
        this.offset = i;
        this.banner = banner;
        this.windowManager = windowManager;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        Rect rect = new Rect();
        // No update is made when the container is not visible at all, or when the ad view has no
        // window token.
        if (this.container.getGlobalVisibleRect(rect)) {
            ads_mobile_sdk.cy0 adView = this.adView;
            if (adView.getWindowToken() != null) {
                String str = this.position;
                // Positions "1" and "2" anchor to the container's bottom edge, and any other
                // value, including null, anchors to the top. For example, with top 400, bottom 650
                // and offset 50, y becomes 350 when anchored to the top or 600 when anchored to
                // the bottom.
                if (!"1".equals(str) && !"2".equals(str)) {
                    this.layoutParams.y = rect.top - this.offset;
                } else {
                    this.layoutParams.y = rect.bottom - this.offset;
                }
                // The same layout params object is mutated in place on every scroll and handed to
                // each launched block.
                CoroutineBuilders.launch(this.banner.e, null, null, new ads_mobile_sdk.yl1(this.windowManager, adView, this.layoutParams, null), 3);
            }
        }
    }
}
