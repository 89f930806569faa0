/*
 * Handles a click on an item in the home show-all list. It builds a DemandActivity intent with the
 * product id and a fixed referrer label, starts it, and then fills tracking dimensions from the
 * product and from the list view's grid title, position and id. It reports a listing click to
 * ThumbnailClickTracker and finishes with either a recommendation click or a show-all thumbnail
 * event, chosen by grid type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.view.autolistview.HomeShowAllListView;

public final class ShowAllItemClickListener
implements View.OnClickListener {
    /**
     * Supplies gridType, gridTitle, gridPosition and gridId, which are read at click time, so
     * their current values are used.
     */
    public final HomeShowAllListView listView;
    public final HomePageInfo.HomePageProgram.Grid.Product product;

    @Override
    public final void onClick(View view) {
        Intent go = new Intent(BaseApplication.instance, DemandActivity.class);
        HomePageInfo.HomePageProgram.Grid.Product product = this.product;
        go.putExtra("product_id", product.id);
        go.putExtra("video_referrer", "\u4e3b\u9801");
        HomeShowAllListView homeShowAllListView = this.listView;
        // Grid types 5 and 6 add watch progress to the intent and switch tracking to a
        // recommendation click. Other types record a plain thumbnail click.
        if (homeShowAllListView.gridType == 5 || homeShowAllListView.gridType == 6) {
            go.putExtra("watched_percent", product.watched_percent);
        }
        // The activity starts before any tracking dimension is written, so the dimension calls
        // below cannot change the intent.
        ResourceUtils.startActivity(go);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.series_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.id);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, product.number);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, product.cover_image_url);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, product.series_category_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, product.series_category_id);
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, homeShowAllListView.gridTitle);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, homeShowAllListView.gridPosition);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, homeShowAllListView.gridId);
        // The screen referrer here is HOME_SHOW_ALL, which tells these clicks apart from those on
        // the home grid.
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_REFERRER, Screen.HOME_SHOW_ALL.getValue());
        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.premiumOnlyFlag(product.user_level, product.free_time));
        // The landscape series cover URL is sent here, while EPISODE_THUMBNAIL_URL above uses
        // cover_image_url.
        ThumbnailClickTracker.trackListingClick(product, homeShowAllListView.gridPosition, BuilderFormatter.format(homeShowAllListView.gridId, "", new StringBuilder()), StringConcat.concat(new StringBuilder(), homeShowAllListView.gridTitle, ""), product.series_cover_landscape_image_url);
        if (homeShowAllListView.gridType == 5 || homeShowAllListView.gridType == 6) {
            // is_movie counts as a movie only when it equals 1, so 0 or 2 both give false. Episode
            // and sequence numbers are passed as strings built with an empty suffix.
            RecommendationTracker.trackRecommendationClick(product.series_name, StringBuilderAppender.concat(new StringBuilder(), product.number, ""), product.series_category_name, product.is_movie == 1, StringBuilderAppender.concat(new StringBuilder(), product.sequence_number, ""), product.item_type, homeShowAllListView.gridTitle, homeShowAllListView.gridPosition);
        } else {
            TrackingDimensions2.createEventFacade().event_videoClickThumbnail(Screen.HOME_SHOW_ALL);
        }
    }

    public ShowAllItemClickListener(HomeShowAllListView homeShowAllListView, HomePageInfo.HomePageProgram.Grid.Product product) {
        this.listView = homeShowAllListView;
        this.product = product;
    }
}
