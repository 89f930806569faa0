/*
 * Logs swipe analytics for the page tracked by the view model. Non-swipe events are ignored, and a
 * swipe counts only when its position equals retryCount. It then goes to both the analytics logger
 * and the event facade, as next or previous.
 */
package unnamed

import com.gallelio.tracking.analytics.ViuFAVideoEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upload event to Analytics
 */
class SwipeEventCollector(
    val viewModel: DiscoverItemViewModel
): FlowCollector<RxEvent> {

    override suspend fun emit(value: RxEvent) {
        if(value is RxEvent.Swipe) {
            val isNextEvent = value.isNext
            val positionIndex = value.position
            val analyticsInfo = this.viewModel.analyticsInfo
            // Logging failures are printed and swallowed, so collection of later events continues.
            try {
                val currentPage = this.viewModel.retryCount
                // retryCount 3 with position 3 logs; position 4, or a null retryCount, returns
                // silently.
                if (currentPage == null || currentPage != positionIndex) return
                if(isNextEvent) {
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.contentSwipeNext(analyticsInfo.buildGtmBean()))
                    TrackingDimensions2.createEventFacade().event_contentSwipeNext(
                        VideoAnalyticsTracker.eventProperties(analyticsInfo),
                        VideoAnalyticsTracker.eventExtras(analyticsInfo),
                    )
                }
                else {
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.contentSwipePrev(analyticsInfo.buildGtmBean()))
                    TrackingDimensions2.createEventFacade().event_contentSwipePrev(
                        VideoAnalyticsTracker.eventProperties(analyticsInfo),
                        VideoAnalyticsTracker.eventExtras(analyticsInfo),
                    )
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
