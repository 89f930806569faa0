/*
 * Click action for a series thumbnail: it asks for navigation to a new screen with the series id
 * and number, logs a category thumbnail click analytics event, then sets the play source to 2.
 */
package unnamed

import android.os.Bundle
import com.dratatix.tv.lib.domain.micro_drama.Series
import com.gallelio.tracking.analytics.ViuFAEngagementEvent

class SeriesClickTracker(
    val onEvent: (ScreenNavigationEvent) -> Unit,
    val series: Series,
    val screenName: String
) : () -> Unit {
    public override fun invoke() {
        val args = Bundle().apply {
            putString("micro_drama_vod_series_id", series.series_id)
            // The product id key is present but holds null.
            putString("micro_drama_vod_product_id", null)
            // A missing number defaults to 1 for navigation.
            putInt("micro_drama_vod_number", series.number ?: 1)
        }

        onEvent(ScreenNavigationEvent.OnGoNewScreen(args = args))
        val analyticsEvent = ViuFAEngagementEvent.CategoryThumbnailClick().apply {
            // toString turns a null product id into the text null.
            event_label = series.product_id.toString()
            // Missing string fields are sent as empty strings.
            click_item = ViuFAEngagementEvent.ClickDimensions(
                series.series_id ?: "",
                series.name ?: "",
                series.product_id ?: "",
                series.number.toString(),
                series.category_id ?: "",
                series.category_name ?: "",
                screenName
            )
            content_group = "Shorts - Category"
            screen_group = "shorts/category"
            grid_content_type = "shorts"
        }

        // The event is logged only after navigation has been requested.
        AnalyticsLogging.logAnalyticsEvent(analyticsEvent)
        PlaySourceTracker.setSource(2)
    }
}
