/*
 * Bundles what a details bottom sheet needs in one data class: display flags and the selected tab,
 * the product, series and episode data, and the close and item-click callbacks.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductInfo
import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo
import kotlinx.collections.immutable.ImmutableList

data class MDVodDetailsBottomSheetConfig(
    val isVisible: Boolean,
    val tabIndex: Int,
    val isSmallWindowMode: Boolean,
    val currentProduct: ProductInfo?,
    val series: SeriesInfo?,
    val productList: ImmutableList<EpisodeItem>?,
    val isShowAd: Boolean,
    // --- Callbacks ---
    val onClosed: () -> Unit,
    val onItemClick: (Int) -> Unit
)
