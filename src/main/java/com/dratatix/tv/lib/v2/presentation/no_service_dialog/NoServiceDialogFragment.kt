/*
 * Hosts the no-service dialog as a fragment whose UI is a Compose screen driven by
 * NoServiceDialogViewModel. In onCreate, a coroutine watches the view model's uiState and locks
 * the activity orientation to match its portrait flag. In onCreateView, the composition collects
 * one-off navigation effects. These effects open the offline download list, go back with an empty
 * fragment result, or finish all activities and end the process. The screen gets the current
 * uiState and sends user events back through viewModel::onEvent.
 */
package com.dratatix.tv.lib.v2.presentation.no_service_dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.gallelio.pad.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AppBaseActivity
import unnamed.setFragmentResult
import unnamed.NavTransitions

@AndroidEntryPoint
class NoServiceDialogFragment : Fragment() {

    /**
     * Fragment-scoped view model shared by the orientation collector in onCreate and the Compose
     * content.
     */
    private val viewModel: NoServiceDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 處理橫豎螢幕
        lifecycleScope.launch {
            // With CREATED, collection runs from onCreate until the fragment is destroyed, so
            // orientation updates still apply while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState.isPortraitMode == true) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else if (uiState.isPortraitMode == false) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which also
            // cancels the effect collector below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // 收集 Effect
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) starts this collection once per composition and keeps
                    // it until the composition leaves.
                    viewModel.navigationEffects.collect { effect ->
                        when (effect) {
                            // 下載清單
                            is NoServiceDialogViewModel.NavigationEffect.DownloadList -> {
                                // The destination graph receives "is_no_service" set to true.
                                val bundle = Bundle().apply { putBoolean("is_no_service", true) }
                                // this@apply is the ComposeView, so the nav controller is looked
                                // up from the view hierarchy.
                                NavTransitions.navigateWithSlide(
                                    this@apply.findNavController(),
                                    R.id.offline_download_list_nav_graph,
                                    bundle
                                )
                            }
                            // 再試一次
                            is NoServiceDialogViewModel.NavigationEffect.RetryAgain -> {
                                // Pops this destination, then sends an empty bundle as the result,
                                // so the result carries only the signal itself.
                                this@apply.findNavController().navigateUp()
                                setFragmentResult(bundleOf())
                            }
                            // 關閉 APP
                            is NoServiceDialogViewModel.NavigationEffect.ExitApp -> {
                                // Finishes the tracked activities before System.exit(0) ends the
                                // process, so nothing after it runs.
                                AppBaseActivity.finishAll()
                                System.exit(0)
                            }
                        }
                    }
                }
                NoServiceDialogScreen(
                    uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
                    onEvent = viewModel::onEvent
                )
            }
        }
    }
}
