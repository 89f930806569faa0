package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a scrolling list's content clear of the status bar: the bar's height becomes the list's
 * top padding (replacing it, so repeated dispatches do not add up), and the list still scrolls
 * under it. The insets pass on unconsumed.
 */
public final class ScrollListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public ScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (view instanceof ViewGroup) {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            ViewGroup group = (ViewGroup) view;
            group.setPadding(group.getPaddingLeft(), top, group.getPaddingRight(), group.getPaddingBottom());
            group.setClipToPadding(false);
        }
        return insets;
    }
}
