package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sizes a bottom placeholder view (BottomInsetsView) to the navigation bar: the view's height
 * becomes the bar's bottom inset, so the content above it stays clear of the bar. The insets pass
 * on unconsumed.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = bottom;
        view.setLayoutParams(params);
        return insets;
    }
}
