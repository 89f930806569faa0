package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps a list's last rows above the navigation bar: its bottom padding is the bar's height plus the extra given. */
public final class ListInsetsListener implements OnApplyWindowInsetsListener {
    public final int extraBottom;

    public ListInsetsListener(int extraBottom) {
        this.extraBottom = extraBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom + extraBottom);
        return insets;
    }
}
