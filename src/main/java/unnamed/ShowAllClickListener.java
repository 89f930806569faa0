/*
 * Records grid-level tracking dimensions and opens the Show All screen for one home-page grid,
 * with every value fixed at construction. On click it first sets the category-name, grid-id and
 * position dimensions from the grid object. It then launches the screen with the product list and
 * display settings as extras, and finally marks the session manager active.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.HomeShowAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击 Show All 事件。
 */
public final class ShowAllClickListener implements View.OnClickListener {
    private final int dataType;
    private final int gridId;
    private final int gridPosition;
    /**
     * Kept as a raw List; callers must pass an ArrayList, because onClick casts it before adding
     * it as an extra.
     */
    private final List products;
    private final HomePageInfo.HomePageProgram.Grid grid;
    private final String title;
    private final int gridType;
    private final int homeLogoSwitch;
    private final String showAllImageUri;
    private final String showAllWatermarkUri;
    private final String showAllStartColor;
    private final String showAllEndColor;

    public ShowAllClickListener(
            HomePageInfo.HomePageProgram.Grid grid,
            int gridPosition,
            List products,
            int gridId,
            String title,
            int dataType,
            int gridType,
            int homeLogoSwitch,
            String showAllImageUri,
            String showAllWatermarkUri,
            String showAllStartColor,
            String showAllEndColor
    ) {
        this.grid = grid;
        this.gridPosition = gridPosition;
        this.products = products;
        this.gridId = gridId;
        this.title = title;
        this.dataType = dataType;
        this.gridType = gridType;
        this.homeLogoSwitch = homeLogoSwitch;
        this.showAllImageUri = showAllImageUri;
        this.showAllWatermarkUri = showAllWatermarkUri;
        this.showAllStartColor = showAllStartColor;
        this.showAllEndColor = showAllEndColor;
    }

    @Override
    public void onClick(View v) {

        // Tracking reads the grid object's own name and grid_id, while the extras use the
        // separately passed title and gridId; GridListAdapter passes the same grid's values for
        // both.
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, grid.name);

        TrackingDimensions2.setDimension(Dimension.GRID_POSITION_IDENTIFIER, grid.grid_id);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, gridPosition + 2);

        Intent intent = new Intent(BaseApplication.instance, HomeShowAllActivity.class);
        intent.putExtra("products", (ArrayList) products);
        intent.putExtra("gridId", gridId);
        intent.putExtra("title", title);
        intent.putExtra("dataType", dataType);
        intent.putExtra("gridType", gridType);
        // Uses the same plus-2 offset as the tracking dimension, so row 3 is sent as 5.
        intent.putExtra("gridPosition", gridPosition + 2);
        intent.putExtra("homeLogoSwitch", homeLogoSwitch);
        intent.putExtra("showAllImageUri", showAllImageUri);
        // The key spells WaterMark with a capital M, and the receiving screen must read it with
        // that exact spelling.
        intent.putExtra("showAllWaterMarkUri", showAllWatermarkUri);
        intent.putExtra("showAllStartColor", showAllStartColor);
        intent.putExtra("showAllEndColor", showAllEndColor);
        ResourceUtils.startActivity(intent);

        SessionManager2 sessionManager = SessionManager2.getInstance();
        sessionManager.setActive(true);
    }
}
