/*
 * Shows a micro drama "show all" grid as a Compose screen and carries out its navigation. The
 * fragment's ViewModel feeds two streams. Its state sets the activity's screen orientation. Its
 * navigation flow either pops the back stack or opens the VOD fragment. Clicks from the composable
 * first go through ViewModelEventHandler, which records tracking for the chosen item and then
 * hands the event to the ViewModel's onGoNewScreen or onBackPressed, while the fragment's
 * navigation collector does the actual screen change.
 */
package com.dratatix.tv.lib.v2.presentation.micro_drama.show_all

import unnamed.TrackingDimensions2
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAEngagementEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.AnalyticsLogging
import unnamed.BrowserShowAllViewModel
import unnamed.FullscreenHelper
import unnamed.NavigationEvent2
import unnamed.VideoReferrer
import unnamed.safeNavigate

@AndroidEntryPoint
class BrowserShowAllFragment : Fragment() {

    /**
     * Scoped to this fragment and shared by the orientation collector, the navigation collector
     * and the event handler.
     */
    val viewModel: BrowserShowAllViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started in onCreate with the CREATED state, so collection runs from creation until the
        // fragment is destroyed, independent of the view's lifecycle.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    // isPortrait is nullable: true locks portrait, false locks landscape, and null
                    // leaves the activity's current requested orientation unchanged.
                    when (it.isPortrait) {
                        true -> {
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        false -> {
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navController = findNavController()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so the
            // navigation collector below is cancelled with the view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Keyed on Unit, this starts once per composition and is cancelled when the
                // composition is disposed.
                LaunchedEffect(Unit) {
                    viewModel.navigation.asSharedFlow().collect { target ->
                        when (target) {
                            is NavigationEvent2.Back -> {
                                try {
                                    // Leave the screen when there is nothing left to pop
                                    if (!navController.popBackStack()) {
                                        // popBackStack returns false when nothing was popped, so
                                        // finishing the activity is the remaining way out.
                                        activity?.finish()
                                    }
                                } catch (e: Exception) {
                                    // A failing pop still closes the screen by finishing the
                                    // activity.
                                    e.printStackTrace()
                                    activity?.finish()
                                }
                            }
                            is NavigationEvent2.OnNav -> {
                                try {
                                    // Opens the VOD fragment with the event's arguments; a
                                    // navigation failure is only printed, and the user stays on
                                    // this screen.
                                    navController.safeNavigate(R.id.microDramaVodFragment, target.args)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                // The handler is passed as the composable's (NavigationEvent2) -> Unit callback,
                // so UI clicks reach the ViewModel through it rather than through the navigation
                // flow.
                ShowAllComposable(navController, this@BrowserShowAllFragment, ViewModelEventHandler(viewModel))
            }
        }
    }

    /**
     * Turns UI events into analytics and ViewModel calls. All tracking runs synchronously on the
     * caller's thread before the ViewModel coroutine is launched.
     */
    private class ViewModelEventHandler(
            private val receiver: BrowserShowAllViewModel
    ) : Function1<NavigationEvent2, Unit> {
        override fun invoke(event: NavigationEvent2) {
            when (event) {
                is NavigationEvent2.OnNav -> {
                    if (receiver.isTrackingEnabled) {
                        // The clicked series id is read from the nav args and matched by series_id
                        // against the grid's products. The first match wins. If nothing matches,
                        // or the product list is null, no tracking is sent, but navigation still
                        // proceeds.
                        val arg = event.args.getString("micro_drama_vod_series_id")
                        val item = receiver.grid.product?.firstOrNull { it.series_id == arg }
                        if (item != null) {
                            val gridId = receiver.grid.grid_id ?: ""
                            val gridName = receiver.grid.name ?: ""
                            val position = FullscreenHelper.gridPosition
                            // Prefers the portrait series cover and falls back to the generic
                            // cover; the result can still be null.
                            val image = item.series_cover_portrait_image_url ?: item.cover_image_url

                            ViuFAEngagementEvent.ListingThumbnailClick().apply {
                                event_label = item.id ?: ""
                                grid_id = gridId
                                grid_name = gridName
                                grid_position = position
                                click_item = ViuFAEngagementEvent.ClickDimensions(
                                    item.series_id ?: "",
                                    item.series_name,
                                    item.id ?: "",
                                    item.number?.toString() ?: "",
                                    item.series_category_id ?: "",
                                    item.series_category_name,
                                    image
                                )
                                listing_id = gridId
                                listing_name = gridName
                                grid_content_type = "shorts"
                            }.run {
                                AnalyticsLogging.logAnalyticsEvent(this)
                            }

                            // Referrer data is only updated when item.id is numeric, for example
                            // "123" becomes 123. A non-numeric id leaves the previous
                            // VideoReferrer values in place. An empty grid id is stored as null.
                            item.id?.toIntOrNull()?.let {
                                VideoReferrer.productId = it
                                VideoReferrer.gridId = if (gridId.isNullOrEmpty()) null else gridId.toInt()
                                VideoReferrer.gridName = gridName
                            }

                            TrackingDimensions2.setDimension(Dimension.VIDEO_SERIES_NAME, item.series_name ?: "")
                            TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, item.id ?: "")
                            // A missing episode number is reported as 0 rather than being skipped.
                            TrackingDimensions2.setDimensionInt(Dimension.VIDEO_PRODUCT_EPISODE, item.number ?: 0)
                            TrackingDimensions2.setDimension(Dimension.EPISODE_THUMBNAIL_URL, image ?: "")
                            TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_NAME, item.series_category_name ?: "")
                            TrackingDimensions2.setDimension(Dimension.VIDEO_CATEGORY_ID, item.series_category_id ?: "")
                            TrackingDimensions2.setDimension(Dimension.GRID_TITLE, gridName)
                            TrackingDimensions2.setDimension(Dimension.GRID_POSITION, position)
                            TrackingDimensions2.setDimension(Dimension.GRID_POSITION_IDENTIFIER, gridId)
                            TrackingDimensions2.setDimension(Dimension.SCREEN_REFERRER, Screen.HOME_SHOW_ALL.value)
                            // Fired after every dimension above has been set, marking the
                            // thumbnail click as coming from the show all screen.
                            TrackingDimensions2.createEventFacade().event_videoClickThumbnail(Screen.HOME_SHOW_ALL)

                            // The position is kept as a string and converted here: "3" becomes 3,
                            // while "" or any non-numeric value becomes null.
                            FullscreenHelper.updateGrid(receiver.grid.grid_id, position.toIntOrNull(), receiver.grid.name, receiver.grid.grid_model_type)
                            FullscreenHelper.applyMode(10)
                        }
                    }

                    // Runs for every OnNav event, whether or not tracking was sent.
                    receiver.viewModelScope.launch {
                        receiver.onGoNewScreen(event.args)
                    }
                }
                is NavigationEvent2.Back -> {
                    // onBackPressed is launched asynchronously, so the back analytics below is
                    // logged without waiting for it.
                    receiver.viewModelScope.launch {
                        receiver.onBackPressed()
                    }

                    val grid = receiver.grid
                    // Grid id and name default to empty strings, so the event always carries both
                    // keys.
                    AnalyticsLogger.logEvent("shorts_grid_back_btn", mutableMapOf<String, String>().also {
                        it["grid_id"] = grid.grid_id ?: ""
                        it["grid_name"] = grid.name ?: ""
                    })
                }
            }
        }
    }
}
