/*
 * Click handler for a product tile: it opens DemandActivity for the product id, then records
 * tracking dimensions for the series, episode, grid and premium level before firing the
 * thumbnail-click and grid-click events. The grid, its id and title and the tile position are
 * fixed at construction.
 */
package com.gallelio.pad.v2.presentation.home;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.DemandActivity;

import unnamed.ResourceUtils;
import unnamed.ThumbnailClickTracker;
import unnamed.TrackingEvents;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import unnamed.PremiumBadge;

public final class ProductClickListener implements View.OnClickListener {
    public final HomePageInfo.HomePageProgram.Grid grid;
    public final HomePageInfo.HomePageProgram.Grid.Product clickedProduct;
    public final int gridId;
    public final String gridTitle;
    public final int position;

    public ProductClickListener(HomePageInfo.HomePageProgram.Grid.Product product, String title, int id,
            HomePageInfo.HomePageProgram.Grid g, int pos) {
        gridId = id;
        gridTitle = title;
        clickedProduct = product;
        grid = g;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
        HomePageInfo.HomePageProgram.Grid.Product product = clickedProduct;
        intent.putExtra("product_id", product.id);
        // The referrer extra is a fixed literal, the same for every tile.
        intent.putExtra("video_referrer", "主頁");
        ResourceUtils.startActivity(intent);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, product.series_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, product.id);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_EPISODE, product.number);
        TrackingDimensions2.setDimensionString(Dimension.EPISODE_THUMBNAIL_URL, product.cover_image_url);
        // GRID_POSITION is written as the constant 1, while the stored position is passed only to
        // the grid-click tracker below.
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, 1);
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, gridTitle + "");
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, product.series_category_name);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION_IDENTIFIER, gridId);
        // The premium flag is derived by PremiumBadge from the user level and free time.
        TrackingDimensions2.setDimensionInt(Dimension.PREMIUM_ONLY, PremiumBadge.getPremiumOnly(product.user_level, product.free_time));
        TrackingEvents.trackThumbnailClick();
        ThumbnailClickTracker.trackHomeGridClick(grid, position, product.cover_landscape_image_url);
    }
}
