/*
 * Immutable UI state for one discover feed item: its product, first-frame picture, frame overlay
 * and watermark flags, bookmark mode and an offline-content error flag, all defaulting to null,
 * false or unbookmarked.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductDetail

data class DiscoverItemUiState(
    val productDetail: ProductDetail? = null,
    val firstFramePic: String? = null,
    val isFramePicDisplay: Boolean = false,
    val isFrameBlackOverlay: Boolean = false,
    val isShowWaterMark: Boolean = false,
    val isWaterMarkStart: Boolean = false,
    val waterMarkUrl: String? = null,
    val isBookMark: ShortsPlayerMode = ShortsPlayerMode.UNBOOKMARK,
    val isContentOfflineError: Boolean = false
) {
    /**
     * Overrides the generated toString with a fixed field list, so a newly added property only
     * shows up in logs once it is added here too.
     */
    override fun toString(): String {
        return "DiscoverItemUiState(isPortraitMode=null, productDetail=$productDetail, firstFramePic=$firstFramePic, isFramePicDisplay=$isFramePicDisplay, isFrameBlackOverlay=$isFrameBlackOverlay, isShowWaterMark=$isShowWaterMark, isWaterMarkStart=$isWaterMarkStart, waterMarkUrl=$waterMarkUrl, isBookMark=$isBookMark, isContentOfflineError=$isContentOfflineError)"
    }
}
