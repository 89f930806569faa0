/*
 * Handles a click on one product tile in a grid. It opens the micro-drama VOD screen for that
 * product's series, then reports the click through two analytics paths and records the grid in
 * FullscreenHelper.
 */
package unnamed

import android.os.Bundle
import com.dratatix.tv.lib.domain.micro_drama.Grid
import com.dratatix.tv.lib.domain.micro_drama.GridProduct
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAEngagementEvent

class GridProductClickListener(private val products: List<GridProduct>, private val useProductNumber: Boolean, private val navigate: (ScreenEvent) -> Unit, private val index: Int, private val grid: Grid) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val product = products[position]

        // Uses the product's number only when useProductNumber is set and the number exists,
        // otherwise 1. The product id is always put as null.
        val number = if (useProductNumber && product.number != null) product.number!!.toInt() else 1
        val bundle = Bundle().apply {
            putString("micro_drama_vod_series_id", product.series_id)
            putString("micro_drama_vod_product_id", null)
            putInt("micro_drama_vod_number", number)
        }
        val screenEvent = ScreenEvent.OnGoNewScreen(R.id.microDramaVodFragment, bundle)
        navigate(screenEvent)

        // The grid position is reported one-based, so the grid at index 0 is logged as 1.
        val grid_position = index + 1
        val grid_model_type = grid.grid_model_type
        val content_type = "shorts"

        // Analytics read the item at the same position from grid.product rather than from
        // products, and are skipped when grid.product is null. The same dimensions go to the
        // engagement event and to the tracking facade.
        grid.product?.let {
            val gridProduct = it[position]
            val hGT = ViuFAEngagementEvent.HomeGridThumbnailClick().apply {
                event_label = "${gridProduct.id}"
                grid_id = "${grid.grid_id}"
                grid_name = grid.name ?: ""
                this.grid_position = "$grid_position"
                this.grid_model_type = grid_model_type
                grid_content_type = content_type
                click_item = ViuFAEngagementEvent.ClickDimensions(
                    "${gridProduct.series_id}",
                    gridProduct.series_name,
                    "${gridProduct.id}",
                    "${gridProduct.number}",
                    "${gridProduct.series_category_id}",
                    gridProduct.series_category_name,
                    gridProduct.series_cover_portrait_image_url ?: gridProduct.cover_image_url
                )
                content_group = "Shorts - Browse"
                screen_group = "shorts/browse"
            }

            AnalyticsLogging.logAnalyticsEvent(hGT)
            TrackingDimensions2.createEventFacade().event_GridThumbnailClick(
                "${grid.grid_id}",
                grid.name ?: "",
                "$grid_position",
                grid_model_type,
                "${gridProduct.series_id}",
                gridProduct.series_name,
                "${gridProduct.id}",
                "${gridProduct.number}",
                "${gridProduct.series_category_id}",
                gridProduct.series_category_name,
                gridProduct.series_cover_portrait_image_url ?: gridProduct.cover_image_url
            )
        }

        // Runs after navigation whether or not analytics were sent, passing the grid's id,
        // one-based position, name and model type.
        FullscreenHelper.updateGrid(grid.grid_id, grid_position, grid.name, grid_model_type)

        FullscreenHelper.applyMode(1)
    }
}
