/*
 * Toggles the bookmark of the product on screen. It reads the product id and the controller's
 * target id, and does nothing if either is missing or a request is already pending. Otherwise it
 * sets the shared UI state to LOADING and then asks the controller to remove or add the bookmark.
 * Only the add path reports analytics events.
 */
package unnamed

import com.gallelio.tracking.analytics.ViuFAVideoEvent

@Suppress("SpellCheckingInspection")
suspend fun MDVodItemViewModel.onBookMark(){
    val productId = this.uiState.value.productDetail?.productInfo?.product_id ?: return
    val vodItemViewModel = this.getVodController()
    val bookmarkTargetId = vodItemViewModel.bookmarkTargetId ?: return
    // A repeated tap while the state is LOADING returns here, so the first request is never
    // duplicated.
    if (vodItemViewModel.uiState.value.bookmarkState == BookmarkState.LOADING) return
    // The state is switched to LOADING before each controller call, so the guard above already
    // blocks a second tap during that call.
    if (vodItemViewModel.uiState.value.bookmarkState == BookmarkState.BOOKMARK){
        // 取消收藏
        vodItemViewModel.uiState.value =
            vodItemViewModel.uiState.value.copy(
                bookmarkState = BookmarkState.LOADING,
            )
        vodItemViewModel.removeBookmark(productId,bookmarkTargetId)
    } else if (vodItemViewModel.uiState.value.bookmarkState == BookmarkState.UNBOOKMARK){
        // 收藏
        vodItemViewModel.uiState.value =
            vodItemViewModel.uiState.value.copy(
                bookmarkState = BookmarkState.LOADING,
            )
        vodItemViewModel.addBookmark(productId,bookmarkTargetId)
        // 埋点上报
        AnalyticsLogging.logAnalyticsEvent(
            ViuFAVideoEvent.videoContentBookMarkClick(
                gtmHelper.buildGtmBean()
            )
        )
        // This second tracking call is separate from the event above and uses the screen and event
        // resolved by gtmHelper.
        TrackingDimensions2.createEventFacade().event_videoBookmark(    gtmHelper.resolveScreen(), gtmHelper.buildEvent())
    }
}
