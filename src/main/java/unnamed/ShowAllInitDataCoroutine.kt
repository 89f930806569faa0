/*
 * Fills a show-all screen's view model from its saved Grid. It stores the grid and checks on the
 * IO dispatcher whether the device is a phone. It then publishes a new state holding that flag,
 * the title, whether the grid type is 5, and the products as an immutable list. With tracking
 * enabled, it logs a listing screen-view event and sets the grid and screen tracking dimensions.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.Grid
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.obmemex.media.data.tracking.constants.GlobalDimension
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowAllInitDataCoroutine(
    private val viewModel: BrowserShowAllViewModel
) {

    /**
     * Wraps the device check so that it can be called inside withContext on the IO dispatcher.
     */
    private class IsPhoneCheckCoroutine(
        private val viewModel: BrowserShowAllViewModel
    ) {
        suspend operator fun invoke(): Boolean = viewModel.deviceInfo.isPhoneUser()
    }

    suspend operator fun invoke() {
        // A missing saved grid falls back to a new Grid(). A null name or product then becomes an
        // empty title or an empty list.
        val res = viewModel.savedStateHandle.get<Grid>("micro_drama_showAll_Grid") ?: Grid()

        viewModel.grid = res
        val title = res.name ?: ""
        val children = viewModel.grid.product ?: emptyList()
        val isPhone = withContext(Dispatchers.IO) {
            IsPhoneCheckCoroutine(viewModel)()
        }
        val current = viewModel.state.value
        // The arguments are positional, so they fill the first four copy parameters in declaration
        // order. Reordering the state's properties would silently put values in the wrong fields.
        viewModel.state.value = current.copy(
            isPhone,
            title,
            viewModel.grid.type == 5,
            children.toImmutableList()
        )
        if (viewModel.isTrackingEnabled) {
            val listing = ViuFirebaseAnalyticsScreenView.Listing()
            // A null grid id or name is sent as an empty string, both in the event and in the
            // dimensions below.
            listing.listing_id = viewModel.grid.grid_id ?: ""
            listing.listing_name = viewModel.grid.name ?: ""
            AnalyticsLogging.logAnalyticsEvent(listing)
            TrackingDimensions2.setDimensionString(
                Dimension.GRID_TITLE,
                viewModel.grid.name ?: ""
            )
            // The position comes from FullscreenHelper's shared value, not from this grid.
            TrackingDimensions2.setDimensionString(
                Dimension.GRID_POSITION,
                FullscreenHelper.gridPosition
            )
            TrackingDimensions2.setDimensionString(
                Dimension.GRID_POSITION_IDENTIFIER,
                viewModel.grid.grid_id ?: ""
            )
            TrackingDimensions2.createEventFacade().screen_homeShowAll()
            TrackingDimensions2.setDimensionString(
                GlobalDimension.SCREEN_NAME,
                Screen.HOME_SHOW_ALL.value
            )
        }
    }
}
