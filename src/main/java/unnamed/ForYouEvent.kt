/*
 * Sealed set of events, so a when over ForYouEvent can be exhaustive: one object carries no data,
 * and each data class carries a page index, a nullable product id and progress, an exit trigger, a
 * graph id or a success flag.
 */
package unnamed

sealed interface ForYouEvent {
    object OnNoArgEvent:
        ForYouEvent
    data class OnForYouAnimateScrollToPageEvent(val pageIndex: Int)
        : ForYouEvent
    data class OnForYouSeekFromVod(
        val productId: String?,
        val progress: Long?
    )
        : ForYouEvent
    data class OnForYouVideoExit(val trigger: Int)
        : ForYouEvent
    data class OnMainBottomNavGraphVisible(val graphId: Int)
        : ForYouEvent
    data class OnMDVodVideoExit(val trigger: Int)
        : ForYouEvent
    data class OnRefreshAllScreenParentLocked(val isSuccess: Boolean)
        : ForYouEvent
}
