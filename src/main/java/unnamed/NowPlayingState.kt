/*
 * A singleton of shared mutable fields written and read from both Kotlin and Java. @JvmField
 * exposes each one as a plain static field with no getter, so readers see whatever was last
 * written, and nothing synchronizes access.
 */
package unnamed

import com.dratatix.tv.lib.domain.FocusPageInfo

/**
 * The featured (focus) page's item now playing: its product, series and grid, read by the page, its
 * player, its episode lists and the cast session. reSet clears it when the page's video ends.
 */
object NowPlayingState {
    @JvmField var productFocusId: Int = 0
    @JvmField var productId: Int = 0
    @JvmField var currentProductFocus: FocusPageInfo.Data.CurrentProductFocus? = null
    @JvmField var productFocusList: List<@JvmSuppressWildcards FocusPageInfo.Data.Grid.ProductFocus>? = null
    @JvmField var name: String? = null
    @JvmField var popupContentText: String? = null
    @JvmField var shareUrl: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var cpLogoUrl: String? = null
    @JvmField var nowSeriesName: String? = null
    @JvmField var nowProductNum: Int = 0
    @JvmField var nowProductCoverImageUrl: String? = null
    @JvmField var seriesId: Int = 0
    @JvmField var categoryId: Int = 0
    @JvmField var categoryName: String? = null
    /**
     * Unlike the other ids, gridId is nullable, so "no grid" is null rather than 0.
     */
    @JvmField var gridId: Int? = null
    @JvmField var gridName: String? = null
    @JvmField var isMovie: Boolean = false
    @JvmField var productAllowChromeCast: Boolean = false
    @JvmField var timeDuration: Float = 0f
    @JvmField var startTime: Float = 0f

    /**
     * Puts every field back to its declared start value. A field added above must also be added
     * here, or it keeps its old value across a reset.
     */
    fun reSet() {
        productFocusId = 0
        productId = 0
        currentProductFocus = null
        productFocusList = null
        name = null
        popupContentText = null
        shareUrl = null
        imageUrl = null
        cpLogoUrl = null
        nowSeriesName = null
        nowProductNum = 0
        nowProductCoverImageUrl = null
        seriesId = 0
        categoryId = 0
        categoryName = null
        gridId = null
        gridName = null
        isMovie = false
        productAllowChromeCast = false
        timeDuration = 0f
        startTime = 0f
    }
}
