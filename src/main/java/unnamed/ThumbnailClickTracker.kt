/*
 * Builds engagement analytics events for thumbnail clicks and grid impressions and hands each to
 * AnalyticsLogging.logAnalyticsEvent. Each method creates a fresh event, copies ids and names from
 * the clicked item into event_label and a ClickDimensions value, converting numbers to text, and
 * logs it. The home-grid, grid-product and listing click methods then overwrite listingProductId,
 * listingId and listingName with the clicked product and its grid or listing; the other methods
 * leave those fields as they were.
 */
package unnamed

import android.text.TextUtils
import com.dratatix.tv.lib.domain.CategoryProductInfo
import com.dratatix.tv.lib.domain.HomePageInfo
import com.dratatix.tv.lib.domain.TagPageInfo
import com.dratatix.tv.lib.domain.User.UserFollowInfo
import com.dratatix.tv.lib.domain.User.UserHistoryInfo
import com.gallelio.tracking.analytics.ViuFAEngagementEvent

object ThumbnailClickTracker {
    /**
     * Bookmark click: episode_no comes from product_number, and the caller's source string goes
     * into episode_thumbnail_url.
     */
    @JvmStatic
    fun trackBookmarkClick(
        series: UserFollowInfo.Series,
        source: String
    ) {
        // event_label, series_id and product_id all carry the same product_id for bookmark
        // clicks.
        val analyticEvent = ViuFAEngagementEvent.BookmarkThumbnailClick()
        analyticEvent.event_label = series.product_id.toString()
        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = series.product_id.toString(),
            series_name = series.series_name,
            product_id = series.product_id.toString(),
            episode_no = series.product_number.toString(),
            category_id = series.category_id.toString(),
            category_name = series.series_category_name,
            episode_thumbnail_url = source
        )

        // Logging happens only after every field is set; the event object is local and is not kept
        // afterwards.
        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }

    /**
     * Category click: same layout as the bookmark click, but the series fields are name, number
     * and category_name rather than series_name, product_number and series_category_name.
     */
    @JvmStatic
    fun trackCategoryClick(
        series: CategoryProductInfo.CategoryProductData.Series,
        source: String
    ) {
        val analyticEvent = ViuFAEngagementEvent.CategoryThumbnailClick()
        // As with bookmark clicks, event_label, series_id and product_id all hold the same
        // product_id text.
        analyticEvent.event_label = series.product_id.toString()
        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = series.product_id.toString(),
            series_name = series.name,
            product_id = series.product_id.toString(),
            episode_no = series.number.toString(),
            category_id = series.category_id.toString(),
            category_name = series.category_name,
            episode_thumbnail_url = source
        )

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }

    /**
     * Impression, not a click: records where a grid appeared, using position as given, and sets no
     * click_item.
     */
    @JvmStatic
    fun trackGridImpression(grid: HomePageInfo.HomePageProgram.Grid, position: Int) {
        val analyticEvent = ViuFAEngagementEvent.GridImpression()
        analyticEvent.event_label = grid.grid_id.toString()

        analyticEvent.grid_id = grid.grid_id.toString()
        analyticEvent.grid_title = grid.name
        analyticEvent.grid_name = grid.name
        analyticEvent.grid_position = position.toString()
        analyticEvent.grid_model_type = grid.grid_model_type
        analyticEvent.grid_content_type = if (grid.isMicroDramaRiver()) "shorts" else "vod"

        // The content and screen groups are fixed, so every impression is logged under the home
        // screen.
        analyticEvent.content_group = "Home"
        analyticEvent.screen_group = "home"

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }

    /**
     * History click: same fields as the bookmark click, read from a history series.
     */
    @JvmStatic
    fun trackHistoryClick(
        series: UserHistoryInfo.Series,
        source: String
    ) {
        val analyticEvent = ViuFAEngagementEvent.HistoryThumbnailClick()
        analyticEvent.event_label = series.product_id.toString()
        // History clicks set no category_id, so that field keeps whatever default
        // ClickDimensions gives it.
        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = series.product_id.toString(),
            series_name = series.series_name,
            product_id = series.product_id.toString(),
            episode_no = series.product_number.toString(),
            category_name = series.series_category_name,
            episode_thumbnail_url = source
        )

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }

    /**
     * Home grid click: the product is picked by index, while the grid supplies grid_id, grid_name
     * and grid_model_type.
     */
    @JvmStatic
    fun trackHomeGridClick(grid: HomePageInfo.HomePageProgram.Grid, index: Int, source: String) {
        val analyticEvent = ViuFAEngagementEvent.HomeGridThumbnailClick()
        // Precondition: index lies within grid.product; otherwise this lookup throws before
        // anything is logged and the listing fields stay unchanged.
        val item = grid.product[index]
        analyticEvent.event_label = item.id.toString()

        analyticEvent.grid_id = grid.grid_id.toString()
        analyticEvent.grid_name = grid.name
        // grid_position is always "0" here, whatever index is; trackGridProductClick takes a
        // separate position instead.
        analyticEvent.grid_position = 0.toString()
        analyticEvent.grid_model_type = grid.grid_model_type
        // The content type is fixed to "vod", unlike trackGridProductClick, which checks
        // isMicroDramaRiver().
        analyticEvent.grid_content_type = "vod"

        // series_id holds the series id, while event_label and product_id hold the product
        // id.
        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = item.series_id.toString(),
            series_name = item.series_name,
            product_id = item.id.toString(),
            episode_no = item.number.toString(),
            category_id = item.series_category_id.toString(),
            category_name = item.series_category_name,
            episode_thumbnail_url = source
        )

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
        // Remember the clicked product and the grid it came from
        listingProductId = item.id.toInt()
        // listingId takes grid_id as it is, while trackListingClick has to parse its string
        // gridId.
        listingId = grid.grid_id
        listingName = grid.name
    }

    /**
     * Pager grid click: like trackHomeGridClick, but the caller passes the grid position
     * separately from the product index.
     */
    @JvmStatic
    fun trackGridProductClick(
        pagerGrid: HomePageInfo.HomePageProgram.Grid,
        index: Int,
        position: Int,
        source: String
    ) {
        // A grid with no product list returns early. Nothing is logged and the listing fields are left
        // unchanged.
        val grid = pagerGrid.product ?: return
        val analyticEvent = ViuFAEngagementEvent.HomeGridThumbnailClick()
        // index must lie within the product list, or the lookup throws after the early-return
        // check but before logging.
        val item = grid[index]
        analyticEvent.event_label = item.id.toString()

        analyticEvent.grid_id = pagerGrid.grid_id.toString()
        analyticEvent.grid_name = pagerGrid.name
        analyticEvent.grid_position = position.toString()
        analyticEvent.grid_model_type = pagerGrid.grid_model_type
        // Example: a micro-drama river grid logs "shorts", and any other grid logs "vod".
        analyticEvent.grid_content_type = if (pagerGrid.isMicroDramaRiver()) "shorts" else "vod"

        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = item.series_id.toString(),
            series_name = item.series_name,
            product_id = item.id.toString(),
            episode_no = item.number.toString(),
            category_id = item.series_category_id.toString(),
            category_name = item.series_category_name,
            episode_thumbnail_url = source
        )

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)

        // Remember the clicked product and the grid it came from
        listingProductId = item.id.toInt()
        listingId = pagerGrid.grid_id
        listingName = pagerGrid.name
    }

    /**
     * Listing click: the grid id and name arrive as strings and fill both the grid_* and listing_*
     * fields; grid_model_type is not set.
     */
    @JvmStatic
    fun trackListingClick(
        item: HomePageInfo.HomePageProgram.Grid.Product,
        index: Int,
        gridId : String,
        gridName : String,
        source: String
    ) {
        val analyticEvent = ViuFAEngagementEvent.ListingThumbnailClick()
        analyticEvent.event_label = item.id.toString()

        analyticEvent.grid_id = gridId
        analyticEvent.grid_name = gridName
        // grid_position is the product's index in the listing; index 4 becomes "4".
        analyticEvent.grid_position = index.toString()

        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = item.series_id.toString(),
            series_name = item.series_name,
            product_id = item.id.toString(),
            episode_no = item.number.toString(),
            category_id = item.series_category_id.toString(),
            category_name = item.series_category_name,
            episode_thumbnail_url = source
        )

        analyticEvent.listing_id = gridId
        analyticEvent.listing_name = gridName
        analyticEvent.grid_content_type = "vod"


        AnalyticsLogging.logAnalyticsEvent(analyticEvent)

        // Remember the clicked product and the listing it came from
        listingProductId = item.id.toInt()

        // An empty gridId stores null; otherwise toInt() parses it, e.g. "57" gives 57.
        // Non-numeric text throws NumberFormatException after the event is logged and
        // listingProductId is set, so listingName keeps its old value.
        listingId = if (TextUtils.isEmpty(gridId)) null else gridId.toInt()
        listingName = gridName
    }

    /**
     * Shorts click: reuses the category click event type, falls back to "" for each null string
     * field, and takes the content and screen groups from the caller.
     */
    @JvmStatic
    fun trackShortsClick(
        shorts: ShortsItem,
        contentGroup: String,
        screenGroup: String
    ) {
        val analyticEvent = ViuFAEngagementEvent.CategoryThumbnailClick()
        val productId = shorts.productId
        // A null productId gives event_label "null", because Kotlin's toString() on null returns
        // that text. product_id gets "" instead.
        analyticEvent.event_label = productId.toString()


        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = shorts.seriesId ?: "",
            series_name = shorts.seriesName ?: "",
            product_id = productId ?: "",
            episode_no = shorts.number.toString(),
            category_id = shorts.categoryId ?: "",
            category_name = shorts.categoryName ?: "",
            episode_thumbnail_url = shorts.source
        )

        analyticEvent.content_group = contentGroup
        analyticEvent.screen_group = screenGroup
        // Always "shorts" for this method, whatever groups the caller passes.
        analyticEvent.grid_content_type = "shorts"

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }

    /**
     * Tag click: series_id and product_id both hold the product_id text, and the caller's tag id
     * and name are added to the event.
     */
    @JvmStatic
    fun trackTagClick(
        selected: TagPageInfo.Data.TagProduct,
        source: String,
        tagId: String,
        tagName: String,
    ) {
        val analyticEvent = ViuFAEngagementEvent.TagThumbnailClick()

        analyticEvent.event_label = selected.product_id.toString()

        // Tag clicks set no series_name.
        analyticEvent.click_item = ViuFAEngagementEvent.ClickDimensions(
            series_id = selected.product_id.toString(),
            product_id = selected.product_id.toString(),
            episode_no = selected.product_number.toString(),
            category_id = selected.category_id.toString(),
            category_name = selected.category_name,
            episode_thumbnail_url = source
        )

        analyticEvent.tag_id = tagId
        analyticEvent.tag_name = tagName

        AnalyticsLogging.logAnalyticsEvent(analyticEvent)
    }
}
