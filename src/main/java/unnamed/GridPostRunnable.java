package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.gallelio.pad.ui.activity.SearchActivity;

/**
 * Sizes the short-drama grid of the search results to its rows once it is laid out, since it sits
 * inside the results' scroll view and would otherwise show a single row.
 */
public final class GridPostRunnable implements Runnable {
    public final SearchActivity activity;

    public GridPostRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        ListAdapter adapter = activity.microDramaGrid.getAdapter();
        int columns = Math.max(1, activity.microDramaGrid.getNumColumns());
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View item = adapter.getView(0, null, activity.microDramaGrid);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = activity.microDramaGrid.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + activity.microDramaGrid.getVerticalSpacing() * (rows - 1);
        activity.microDramaGrid.setLayoutParams(params);
    }
}
