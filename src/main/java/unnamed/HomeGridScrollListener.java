/*
 * Reports home-page grids that the user has actually seen. onScrollStateChanged stores the scroll
 * state on the fragment, and onScroll reads it back, so the two callbacks share
 * fragment.lastScrollState. When scrolling stops, or on each scroll frame during a touch drag,
 * every visible row is checked. Each tagged grid that is at least 93% visible is passed to
 * fragment.addGridOnce with its 1-based list position.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.v2.presentation.home.HomeFragment;

public final class HomeGridScrollListener implements AbsListView.OnScrollListener {

    public final HomeFragment fragment;

    public HomeGridScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // This is stored before the idle check so that later onScroll calls see the current state.
        fragment.lastScrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            // i is the adapter position and j is the child index, because getChildAt counts from
            // the first visible row. For example, with rows 5 to 7 visible, children 0 to 2 are
            // checked and reported as positions 6 to 8.
            for (int i = view.getFirstVisiblePosition(), j = 0; i <= view.getLastVisiblePosition(); i++, j++) {
                try {
                    View v = view.getChildAt(j);
                    if (null == v) {
                        continue;
                    }
                    // Rows without a grid_data tag yield null and are skipped.
                    HomePageInfo.HomePageProgram.Grid programGrid = (HomePageInfo.HomePageProgram.Grid) v.getTag(R.id.grid_data);
                    if (null != programGrid) {
                        float percents = programGrid.getVisibilityPercents(v);
                        // Float.compare(...) >= 0 counts exactly 93 as visible enough.
                        if (Float.compare(percents, 93f) >= 0) {
                            fragment.addGridOnce(programGrid, (i + 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only touch-drag frames are checked; frames during a fling or while idle do nothing here.
        if (fragment.lastScrollState == SCROLL_STATE_TOUCH_SCROLL) {
            for (int i = view.getFirstVisiblePosition(), j = 0; i <= view.getLastVisiblePosition(); i++, j++) {
                try {
                    View v = view.getChildAt(j);
                    if (null == v) {
                        continue;
                    }
                    HomePageInfo.HomePageProgram.Grid programGrid = (HomePageInfo.HomePageProgram.Grid) v.getTag(R.id.grid_data);
                    if (null != programGrid) {
                        float percents = programGrid.getVisibilityPercents(v);
                        if (Float.compare(percents, 93f) >= 0) {
                            fragment.addGridOnce(programGrid, (i + 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
            }
        }
    }
}
