package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sizes a top placeholder view (TopInsetsView) to the status bar: the view's height becomes the
 * bar's top inset, so the content below it stays clear of the bar. The insets pass on unconsumed.
 */
public final class TopInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = top;
        view.setLayoutParams(params);
        return insets;
    }
}
