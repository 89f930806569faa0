/*
 * Registered on a view tree observer, it calls b0 on the held AndroidComposeView after each global
 * layout pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView view;

    public ComposeLayoutListener(AndroidComposeView androidComposeViewView) {
        this.view = androidComposeViewView;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.b0();
    }
}
