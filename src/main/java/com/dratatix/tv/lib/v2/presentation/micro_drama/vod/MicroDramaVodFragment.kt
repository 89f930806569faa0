/*
 * Builds its view model through a viewModelFactory initializer. The initializer wires
 * MDVodViewModel to the application, a SavedStateHandle, the shared repository, a progress store
 * and a player view model. It then hosts MicroDramaVodContent in a ComposeView whose composition
 * follows the fragment's view.
 */
package com.dratatix.tv.lib.v2.presentation.micro_drama.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory
import unnamed.ApplicationSingletons
import unnamed.BaseApplication
import unnamed.MicroDramaPlayerViewModel
import unnamed.ProgressStore
import unnamed.RemovedSeriesCache
import unnamed.MDVodViewModel
import unnamed.MicroDramaVodContent

/**
 * Plays the episodes of one short drama. The series, episode and product come in as the
 * "micro_drama_vod_*" arguments of md_vod_graph (read by [MDVodViewModel]).
 */
class MicroDramaVodFragment : Fragment() {

    /**
     * viewModels keeps the model in the fragment's ViewModelStore, so the initializer runs only on
     * first access and not again after a configuration change.
     */
    val viewModel: MDVodViewModel by viewModels {
        viewModelFactory {
            initializer {
                // createSavedStateHandle must be called inside the initializer, where the creation
                // extras carry the fragment's arguments.
                val repository = ApplicationSingletons.holder
                MDVodViewModel(
                    BaseApplication.instance, createSavedStateHandle(), DefaultCompositeSequenceableLoaderFactory(),
                    repository, RemovedSeriesCache(), ProgressStore,
                    MicroDramaPlayerViewModel(repository, RemovedSeriesCache())
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the fragment's view is destroyed, not when the fragment
        // itself is.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The content object is built once per view and rendered by the setContent lambda.
        val content = MicroDramaVodContent(this)
        composeView.setContent { content.invoke(currentComposer, 0) }
        return composeView
    }
}
