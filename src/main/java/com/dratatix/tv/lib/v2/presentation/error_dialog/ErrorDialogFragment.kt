/*
 * Shows the no-connection screen in Compose and turns its view model's output into changes on the
 * host activity. The Compose content reads uiState to render, while an orientation collector
 * started in onCreate applies isPortraitMode to the activity. One-shot effects are collected while
 * the composition lives and are mapped to navigation, a fragment result, or closing the app. User
 * actions from the content go back to the view model through onEvent.
 */
package com.dratatix.tv.lib.v2.presentation.error_dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.ErrorDialogEffect
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.ErrorDialogEvent
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.UiState
import com.gallelio.pad.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppBaseActivity
import unnamed.setFragmentResult
import androidx.fragment.app.Fragment
import unnamed.NavTransitions

class ErrorDialogFragment: Fragment() {
    private val viewModel: ErrorDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tracking event is sent once per fragment creation, before collection starts.
        // repeatOnLifecycle then re-collects uiState each time the lifecycle reaches CREATED and
        // cancels the collection when it drops below that state.
        lifecycleScope.launch {
            viewModel.onEvent(ErrorDialogEvent.TrackEvent(getString(R.string.no_connection_page_notice)))
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.asStateFlow().collect(OrientationEmitter(this@ErrorDialogFragment))
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle ties the composition, and so the effects
            // collector, to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NoConnectionContent(
                    onAction = viewModel::onEvent,
                    state = viewModel.uiState.collectAsState().value
                )
                // Keyed on the effects object, so collection starts once per composition and
                // restarts only if that object changes, not on every recomposition.
                LaunchedEffect(viewModel.effects) {
                    collectErrorActions()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewOnCreate()
    }

    private suspend fun ComposeView.collectErrorActions() {
        val emitter = ErrorActionEmitter(this, this@ErrorDialogFragment)

        viewModel.effects.asSharedFlow().collect(emitter)
    }

    class OrientationEmitter(
        private val fragment: ErrorDialogFragment
    ): FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {

            val isPortraitMode = value.isPortraitMode
            // A null isPortraitMode leaves the requested orientation unchanged, and a detached
            // fragment with no activity also skips the change.
            if (isPortraitMode == true) fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else if (isPortraitMode == false) fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

    }

    class ErrorActionEmitter(
        private val composeView: ComposeView,
        private val fragment: ErrorDialogFragment
    ): FlowCollector<ErrorDialogEffect> {
        override suspend fun emit(value: ErrorDialogEffect) {

            when (value) {
                is ErrorDialogEffect.DownloadList -> {
                    val bundle = Bundle()
                    // The download list graph receives is_no_service set to false.
                    bundle.putBoolean("is_no_service", false)
                    NavTransitions.navigateWithSlide(
                        Navigation.findNavController(composeView),
                        R.id.offline_download_list_nav_graph,
                        bundle
                    )
                }
                is ErrorDialogEffect.RetryAgain -> {
                    val navController = Navigation.findNavController(composeView)
                    // The screen is popped before the result is sent, so it is gone first; the
                    // empty bundle is the whole payload of the result.
                    navController.popBackStack()
                    val bundle = Bundle(0)
                    fragment.setFragmentResult(bundle)
                }
                is ErrorDialogEffect.ExitApp -> {
                    // Every tracked activity is finished before System.exit(0) ends the process,
                    // so no later code in this branch runs.
                    AppBaseActivity.finishAll()
                    System.exit(0)
                }
            }

        }

    }
}
