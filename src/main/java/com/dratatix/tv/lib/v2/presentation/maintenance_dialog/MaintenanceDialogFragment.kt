/*
 * Shows a Compose maintenance screen inside a fragment and turns the view model's events and state
 * into navigation, analytics and screen orientation. The view model supplies `uiState` for
 * rendering and `navigationEvents` for one-off actions, and receives user actions through
 * `handleAction`. A retry event pops this screen and sends an empty result, a download-list event
 * opens the offline list graph, and an exit event ends the app. `onCreate` logs the maintenance
 * screen view, then applies the `isPortraitMode` orientation from each `uiState` value.
 */
package com.dratatix.tv.lib.v2.presentation.maintenance_dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel.NavigationEvent
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AppBaseActivity
import unnamed.AnalyticsLogging
import unnamed.NavTransitions
import unnamed.TrackingDimensions2
import unnamed.setFragmentResult

@AndroidEntryPoint
class MaintenanceDialogFragment : Fragment() {

    /**
     * Scoped to this fragment, so the view model and its state outlive the recreation that an
     * orientation change can cause.
     */
    private val viewModel: MaintenanceDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle, so the event collector below stops when
        // the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The `Unit` key starts one collector per composition, cancelled when the composition
            // is disposed.
            LaunchedEffect(Unit) {
                viewModel.navigationEvents.collect { event ->
                    when (event) {
                        is NavigationEvent.RetryAgain -> {
                            // Pops this screen first, then sends an empty bundle that only signals
                            // a retry to the listener.
                            this@apply.findNavController().popBackStack()
                            setFragmentResult(bundleOf())
                        }

                        is NavigationEvent.DownloadList -> {
                            // The `is_no_service` flag set to true goes to the offline download
                            // list graph.
                            NavTransitions.navigateWithSlide(
                                this@apply.findNavController(),
                                R.id.offline_download_list_nav_graph,
                                Bundle().apply { putBoolean("is_no_service", true) }
                            )
                        }

                        is NavigationEvent.ExitApp -> {
                            AppBaseActivity.finishAll()
                            // Ends the process right after finishing the tracked activities, so
                            // nothing after this runs.
                            System.exit(0)
                        }
                    }
                }
            }
            // `collectAsState` recomposes the content on each new UI state.
            maintenanceContent(viewModel::handleAction, viewModel.uiState.collectAsState().value)
        }
    }

    // Event
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in `lifecycleScope`, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            val errorMessage =
                getString(R.string.maintenance_page_message)
            val errorCode = "900000"

            // Sends the same code and message to both the tracking facade and analytics.
            TrackingDimensions2.createEventFacade().screen_maintenance(errorCode, errorMessage)
            AnalyticsLogging.logAnalyticsEvent(
                ViuFirebaseAnalyticsScreenView.Maintenance().apply {
                    this.error_code = errorCode
                    this.error_message = errorMessage
                }
            )
            // Follow the orientation requested by the UI state
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    when (state.isPortraitMode) {
                        true -> activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        false ->  activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        // A null value leaves the current orientation unchanged.
                        null -> {}
                    }
                }
            }

        }
    }
}
