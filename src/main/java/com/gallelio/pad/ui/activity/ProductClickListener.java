/*
 * Click handler for a top-row home product: opens DemandActivity with the product id and a fixed
 * referrer label, then records the product's series, episode, thumbnail, category, grid title,
 * grid id and premium status as tracking dimensions. After that it fires the thumbnail click event
 * and the grid click event.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;

import unnamed.BaseApplication;
import unnamed.PremiumBadge;
import unnamed.ResourceUtils;
import unnamed.ThumbnailClickTracker;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;

public final class ProductClickListener implements android.view.View.OnClickListener {
    public final HomePageInfo.HomePageProgram.Grid.Product product;
    public final String gridTitle;
    public final int gridId;
    public final HomePageInfo.HomePageProgram.Grid grid;
    /**
     * Index of the product in its grid; only trackHomeGridClick uses it.
     */
    public final int position;

    public ProductClickListener(HomePageInfo.HomePageProgram.Grid.Product product, String gridTitle,
                                int gridId, HomePageInfo.HomePageProgram.Grid grid,
                                int position) {
        this.product = product;
        this.gridTitle = gridTitle;
        this.gridId = gridId;
        this.grid = grid;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
        intent.putExtra("product_id", product.id);
        intent.putExtra("video_referrer", "\u4e3b\u9801");
        ResourceUtils.startActivity(intent);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.series_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.id);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, product.number);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, product.cover_image_url);
        // GRID_POSITION is recorded as 1 for every product; the per-item index goes only to
        // trackHomeGridClick.
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, 1);
        // Concatenating with "" turns a null title into the text "null".
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, "" + gridTitle);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, product.series_category_name);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, gridId);
        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.isPremiumOnly(product.user_level, product.free_time));
        TrackingEvents.trackThumbnailClick();
        ThumbnailClickTracker.trackHomeGridClick(grid, position, product.cover_landscape_image_url);
    }
}
