package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a scrolling view's last rows clear of the navigation bar: the bar's height plus a fixed
 * extra becomes the view's bottom padding (replacing it, so repeated dispatches do not add up),
 * and the content still scrolls under it. The insets pass on unconsumed.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    private final int extraBottom;

    public InsetsPaddingListener(int extraBottom) {
        this.extraBottom = extraBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (view instanceof ViewGroup) {
            int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            ViewGroup group = (ViewGroup) view;
            group.setPadding(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), bottom + extraBottom);
            group.setClipToPadding(false);
        }
        return insets;
    }
}
