package unnamed;

import com.dratatix.tv.lib.domain.HomePageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending row the search screen shows: the first grid of the last "search" recommendation
 * that carried one. Empty until then.
 */
public final class TrendingRepository {
    public static final TrendingRepository INSTANCE = new TrendingRepository();

    private HomePageInfo.HomePageProgram.Grid grid;

    public final void refreshData(List<HomePageInfo.HomePageProgram.Grid> grids) {
        grid = ListUtils2.isEmpty(grids) ? null : grids.get(0);
    }

    public final HomePageInfo.HomePageProgram.Grid getGrid() {
        return grid;
    }

    public final boolean isEmpty() {
        return grid == null || ListUtils2.isEmpty(grid.product);
    }

    public final String getTrendingTitle() {
        return grid == null ? "" : grid.name;
    }

    public final List<HomePageInfo.HomePageProgram.Grid.Product> getTrendingList() {
        return isEmpty() ? new ArrayList<>() : grid.product;
    }
}
