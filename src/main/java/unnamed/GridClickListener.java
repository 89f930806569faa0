/*
 * Click handler for a home-page grid. It records tracking dimensions for the grid, opens the
 * show-all screen with the grid's products, title, id, data type and position as extras, and then
 * marks the session manager active.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.HomeShowAllActivity;

import java.util.ArrayList;
import java.util.List;

public final class GridClickListener implements View.OnClickListener {
    public final HomePageInfo.HomePageProgram.Grid grid;
    public final int position;
    public final List products;
    public final String title;

    public GridClickListener(HomePageInfo.HomePageProgram.Grid grid, int position, List products, String title) {
        this.grid = grid;
        this.position = position;
        this.products = products;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, this.grid.name);
        TrackingDimensions2.setDimension(Dimension.GRID_POSITION_IDENTIFIER, this.grid.grid_id);
        // The position is reported offset by two, so index 0 is sent as 2; the gridPosition extra
        // below uses the same offset, so tracking and the opened screen see the same number.
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, this.position + 2);
        // The intent is built from the application instance, not from the clicked view's context.
        Intent intent = new Intent(BaseApplication.instance, HomeShowAllActivity.class);
        // The cast requires products to be an ArrayList, which is Serializable and fits putExtra;
        // any other List type throws ClassCastException.
        intent.putExtra("products", (ArrayList) this.products);
        intent.putExtra("title", this.title);
        intent.putExtra("gridId", this.grid.grid_id);
        intent.putExtra("dataType", this.grid.data_type);
        intent.putExtra("gridPosition", this.position + 2);
        ResourceUtils.startActivity(intent);
        // Marks the page now opening as opened from a show-all button.
        SessionManager2.getInstance().setActive(true);
    }
}
