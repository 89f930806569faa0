/*
 * Passes the view, each applied WindowInsets and the stored handlers to
 * WindowInsetsDispatcher.dispatch. It then returns the same insets object, so nothing is consumed
 * here.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final EdgePosition[] handlers;

    public WindowInsetsApplier(EdgePosition[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsDispatcher.dispatch(this.handlers, view, insets);
        return insets;
    }
}
