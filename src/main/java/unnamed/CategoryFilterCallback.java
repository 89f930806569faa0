package unnamed;

import android.widget.PopupWindow;

/** What the category filter popup asks of its screen: where to show it, and a changed filter. */
public interface CategoryFilterCallback {
    void showWindow(PopupWindow window);

    void onFilterChanged();
}
