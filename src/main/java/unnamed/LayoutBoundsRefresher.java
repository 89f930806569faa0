/*
 * Walks every AndroidComposeView in the shared registry while holding its lock. Below API 30 it
 * recomputes each view's show-layout-bounds flag and calls AndroidComposeView.P on the root only
 * when that flag changed. On API 30 and above it calls P on every view's root without a check.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

public final class LayoutBoundsRefresher implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ViewRegistry viewRegistry = AndroidComposeView.S0;
        // Holding the registry's monitor keeps items and size consistent with each other for the
        // whole walk.
        synchronized (viewRegistry) {
            int sdkInt = Build.VERSION.SDK_INT;
            Object[] views;
            int size;
            try {
                views = viewRegistry.items;
                size = viewRegistry.size;
            } catch (Throwable th) {
                // Any failure while reading the registry is reported as an
                // IllegalMonitorStateException, and its cause is not kept.
                throw new IllegalMonitorStateException();
            }
            int index = 0;
            if (sdkInt < 30) {
                while (index < size) {
                    AndroidComposeView androidComposeView = (AndroidComposeView) views[index];
                    boolean showLayoutBounds = androidComposeView.getShowLayoutBounds();
                    Class<?> cls = AndroidComposeView.P0;
                    androidComposeView.setShowLayoutBounds(AndroidComposeView.a.a());
                    // The old flag is compared with the new one, so roots whose setting did not
                    // change are left alone.
                    if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
                        AndroidComposeView.P(androidComposeView.getRoot());
                    }
                    index++;
                }
            } else {
                while (index < size) {
                    AndroidComposeView.P(((AndroidComposeView) views[index]).getRoot());
                    index++;
                }
            }
        }
    }
}
