package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.obmemex.media.data.tracking.client.viu.Dimension;

/**
 * Opens a home grid's short-drama product: the short-drama VOD page for its series at its
 * episode (1 when it has none), with the grid and its position recorded for tracking.
 */
public final class ProductRouter {
    private ProductRouter() {
    }

    public static void route(HomePageInfo.HomePageProgram.Grid.Product product, HomePageInfo.HomePageProgram.Grid grid, int position) {
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "micro_drama_vod_graph");
        intent.putExtra("micro_drama_vod_series_id", String.valueOf(product.series_id));
        intent.putExtra("micro_drama_vod_number", product.number != null ? product.number : 1);
        ResourceUtils.startActivity(intent);
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, grid.name);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, position);
    }
}
