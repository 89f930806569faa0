/*
 * Handles a click on a product tile in a home-page grid. It first writes the product's and the
 * grid's tracking dimensions and records the grid click, then routes the click. Micro-drama items
 * go through ProductRouter and stop there. Otherwise clickType 1 opens DemandActivity with the
 * product id, clickType 2 opens FocusActivity with the focus id, and other values open nothing.
 * Grid types 5 and 6 then send a recommendation-click event with a composed label, and other grids
 * record a thumbnail click. The owning GridAdapter supplies the grid and the headerOffset that is
 * reported as the grid position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.FocusActivity;

public final class ProductClickListener2
implements View.OnClickListener {
    public final GridAdapter owner;
    public final HomePageInfo.HomePageProgram.Grid.Product product;
    /**
     * Reported as GRID_POSITION_IDENTIFIER and passed to FocusActivity as grid_id.
     */
    public final int gridIdHint;
    public final int itemIndex;
    public final String sourceLabel;
    /**
     * 1 opens DemandActivity and 2 opens FocusActivity; any other value only records tracking.
     */
    public final int clickType;

    public ProductClickListener2(GridAdapter owner, HomePageInfo.HomePageProgram.Grid.Product product, int gridIdHint, int itemIndex, String sourceLabel, int clickType) {
        this.owner = owner;
        this.product = product;
        this.gridIdHint = gridIdHint;
        this.itemIndex = itemIndex;
        this.sourceLabel = sourceLabel;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        HomePageInfo.HomePageProgram.Grid.Product product = this.product;
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, product.number);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, product.cover_image_url);
        GridAdapter gridAdapter = this.owner;
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, gridAdapter.headerOffset);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, product.series_category_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, product.series_category_id);
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, gridAdapter.grid.name);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, this.gridIdHint);
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, Screen.HOME.getValue());
        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.premiumOnlyFlag(product.user_level, product.free_time));
        ThumbnailClickTracker.trackGridProductClick(gridAdapter.grid, this.itemIndex, gridAdapter.headerOffset, this.sourceLabel);
        HomePageInfo.HomePageProgram.Grid grid = gridAdapter.grid;
        // Dereferences grid, so a null grid fails here before the micro-drama test.
        grid.getClass();
        // A product with its own content_type decides micro-drama status itself. Only when
        // content_type is null does the grid's micro-drama-river flag decide.
        if (product.content_type != null ? product.isMicroDrama() : grid.isMicroDramaRiver()) {
            ProductRouter.route(product, gridAdapter.grid, gridAdapter.headerOffset);
            TrackingEvents.trackThumbnailClick();
            // Returning here skips the activity launch and the grid-type tracking below, so
            // micro-drama clicks record a single thumbnail click.
            return;
        }
        int clickType = this.clickType;
        if (clickType == 1) {
            Intent go = new Intent(BaseApplication.instance, DemandActivity.class);
            go.putExtra("product_id", product.id);
            go.putExtra("video_referrer", "\u4e3b\u9801");
            // Recommendation grids, types 5 and 6, also carry watch progress and a second referrer
            // label.
            if (gridAdapter.grid.type == 5 || gridAdapter.grid.type == 6) {
                go.putExtra("watched_percent", product.watched_percent);
                go.putExtra("ymal_referrer", "\u731c\u4f60\u559c\u6b61");
            }
            // These dimensions are set just before the activity starts and describe the opened
            // product.
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.series_name);
            TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.id);
            ResourceUtils.startActivity(go);
        } else if (clickType == 2) {
            Intent go = new Intent(BaseApplication.instance, FocusActivity.class);
            // The focus id fills both the intent extra and VIDEO_PRODUCT_ID, and focus_name is
            // used as the series name.
            go.putExtra("product_focus_id", product.product_focus_id);
            go.putExtra("grid_id", gridIdHint);
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.focus_name);
            TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.product_focus_id);
            ResourceUtils.startActivity(go);
        }
        // Runs for every non-micro-drama click, including when clickType opened nothing.
        if (gridAdapter.grid.type == 5 || gridAdapter.grid.type == 6) {
            String seriesName = product.series_name;
            String episodeNumber = StringBuilderAppender.concat(new StringBuilder(), product.number, "");
            String categoryName = product.series_category_name;
            boolean isMovie = product.is_movie == 1;
            // For a non-movie with series A, episode 3 and sequence 7, the builder holds "A (3)
            // (7" before concatThree receives ") (", item_type and ")". A movie uses the category
            // name in place of the episode number.
            String label = StringBuilderConcat.concatThree(new StringBuilder().append(seriesName).append(" (").append(isMovie ? categoryName : episodeNumber).append(") (").append(StringBuilderAppender.concat(new StringBuilder(), product.sequence_number, "")), ") (", product.item_type, ")");
            // GRID_TITLE and GRID_POSITION are written again right before the event, with the same
            // values set at the start.
            TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, gridAdapter.grid.name);
            TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, gridAdapter.headerOffset);
            TrackingDimensions2.createEventFacade().event_recommendationClick(Screen.HOME, label);
        } else {
            TrackingEvents.trackThumbnailClick();
        }
    }
}
