/*
 * UI state for one video item, with read-only properties. Every field has a default, so a
 * no-argument instance starts with nulls, false values and NONE.
 */
package unnamed

data class VodItemUiState(
    val firstFramePic: String? = null,
    val isFramePicDisplay: Boolean = false,

    val isFrameBlackOverlay: Boolean = false,

    val productDetail: EpisodeItem? = null,

    val isShowWaterMark: Boolean = false,
    val isWaterMarkStart: Boolean = false,
    val waterMarkUrl: String? = null,

    val videoRequestType: VideoRequestType = VideoRequestType.NONE,

    val isContentOfflineError: Boolean = false,
)
