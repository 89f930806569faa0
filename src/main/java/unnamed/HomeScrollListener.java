package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.HomeActivity;

/**
 * Reports the legacy home screen's grids that are at least 93% visible to addGridOnce, when
 * scrolling stops and while a finger drags the list. Positions are 1-based.
 */
public final class HomeScrollListener implements AbsListView.OnScrollListener {
    public final HomeActivity activity;
    public int lastScrollState = -1;

    public HomeScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        lastScrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            reportVisibleGrids(view);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lastScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            reportVisibleGrids(view);
        }
    }

    private void reportVisibleGrids(AbsListView view) {
        // i is the adapter position, j the child index counted from the first visible child.
        for (int i = view.getFirstVisiblePosition(), j = 0; i <= view.getLastVisiblePosition(); i++, j++) {
            View child = view.getChildAt(j);
            if (child == null) {
                continue;
            }
            HomePageInfo.HomePageProgram.Grid grid = (HomePageInfo.HomePageProgram.Grid) child.getTag(R.id.grid_data);
            if (grid != null && Float.compare(grid.getVisibilityPercents(child), 93f) >= 0) {
                activity.addGridOnce(grid, i + 1);
            }
        }
    }
}
