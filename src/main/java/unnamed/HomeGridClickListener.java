/*
 * Handles a tap on a product in a home grid. It records tracking dimensions for the product and
 * grid, then fires a recommendation click event and a thumbnail-click analytics event. Finally it
 * opens DemandActivity for the product. At construction the listener captures the adapter, the
 * clicked product, a grid identifier, a product index and an image URL. The grid, its name and its
 * position are read from the adapter at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;

public final class HomeGridClickListener implements View.OnClickListener {
    public final HomeGridAdapter owner;
    public final HomePageInfo.HomePageProgram.Grid.Product clickedProduct;

    public final String imageUrl;
    public final int gridId;

    public final int productIndex;

    public HomeGridClickListener(HomeGridAdapter owner,
                                 HomePageInfo.HomePageProgram.Grid.Product clickedProduct,
                                 int gridId, int productIndex, String imageUrl) {
        this.owner = owner;
        this.clickedProduct = clickedProduct;
        this.imageUrl = imageUrl;
        this.gridId = gridId;
        this.productIndex = productIndex;
    }

    @Override
    public final void onClick(View view) {
        // All dimensions are set before createEventFacade is called below. GRID_TITLE is written
        // here and again just before the event, both times with owner.grid.name.
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, clickedProduct.series_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, clickedProduct.id);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, clickedProduct.number);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, clickedProduct.cover_image_url);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, owner.gridPosition);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, clickedProduct.series_category_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, clickedProduct.series_category_id);
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, owner.grid.name);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, gridId);
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, Screen.CATEGORY.getValue());
        // The premium flag is derived by PremiumBadge.premiumOnly from the product's user level
        // and free time.
        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.premiumOnly(clickedProduct.user_level, clickedProduct.free_time));

        String seriesName = clickedProduct.series_name;
        // Concatenation with an empty string turns the value into text. A null boxed number
        // becomes the text "null".
        String number = clickedProduct.number + "";
        String seriesCategoryName = clickedProduct.series_category_name;
        // An is_movie value of exactly 1 selects "1"; any other value selects "0".
        String itemType = clickedProduct.is_movie != 1 ? "0" : "1";
        String sequenceNumber = clickedProduct.sequence_number + "";
        String itemTypeValue = clickedProduct.item_type;
        String gridTitle = owner.grid.name;

        if (itemType == "1") {
            number = seriesCategoryName;
        }
        // seriesName (number, or category name for movies) (sequenceNumber) (itemTypeValue)
        String format = StringBuilderConcat.concatThree(new StringBuilder().append(seriesName).append(" (").append(number).append(") (").append(sequenceNumber), ") (", itemTypeValue, ")");

        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, gridTitle);
        // Following the format above, series "Show" with number 5, sequence 2 and item type "ep"
        // gives the label "Show (5) (2) (ep)".
        TrackingDimensions2.createEventFacade()
                .event_recommendationClick(Screen.CATEGORY, format);

        // viu分析
        HomePageInfo.HomePageProgram.Grid grid = owner.grid;
        // The analytics event uses grid.product.get(productIndex), not clickedProduct.
        // productIndex must be a valid index into owner.grid.product, or get throws.
        HomePageInfo.HomePageProgram.Grid.Product product = grid.product.get(productIndex);
        // These values go through toString, so a null series_id, id, number or series_category_id
        // throws NullPointerException here, before any analytics event is sent.
        ViuFAEngagementEvent.ClickDimensions clickDimensions =
                new ViuFAEngagementEvent.ClickDimensions(
                        product.series_id.toString(),
                        product.series_name,
                        product.id.toString(),
                        product.number.toString(),
                        product.series_category_id.toString(),
                        product.series_category_name,
                        imageUrl,
                        ""
                );
        ViuFAEngagementEvent.HomeGridThumbnailClick click = new ViuFAEngagementEvent.HomeGridThumbnailClick();
        click.setEvent_label(product.id.toString());
        click.setGrid_id(grid.grid_id.toString());
        click.setGrid_name(grid.name);
        // The position comes from the adapter when the tap happens, so it reflects the adapter's
        // current value.
        click.setGrid_position(String.valueOf(owner.gridPosition));
        click.setGrid_model_type(grid.grid_model_type);
        click.setGrid_content_type("vod");
        click.setClick_item(clickDimensions);

        AnalyticsLogging.logAnalyticsEvent(click);


        // The intent carries the product id and watched percent from clickedProduct, plus fixed
        // referrer labels. It is started from the application context.
        Intent intent = new Intent(BaseApplication.appContext, DemandActivity.class);
        intent.putExtra("product_id", clickedProduct.id);
        intent.putExtra("video_referrer", "分類");
        intent.putExtra("ymal_referrer", "猜你喜歡");
        intent.putExtra("watched_percent", clickedProduct.watched_percent);
        ResourceUtils.startActivity(intent);
    }
}
