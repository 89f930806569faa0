/*
 * Shows the inbox as a Compose view inside a fragment and carries out the view model's effects.
 * One ComposeView draws InboxContent, which sends UI events to InboxViewModel.onEvent, and
 * collects the effects flow while the composition lives. Each effect becomes navigation: leaving
 * the fragment, finishing the current activity, or starting an activity for a URL.
 */
package com.dratatix.tv.lib.v2.presentation.inbox

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.InboxContent
import unnamed.NavTransitions
import unnamed.ResourceUtils

class InboxFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same instance and its flows outlive a recreated view.
     */
    private val viewModel: InboxViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition, and with it the effect collector, when the view tree's
            // lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit, so the collector starts once per composition and runs until that
                // composition is disposed.
                LaunchedEffect(Unit) {
                    viewModel.effects.collect { effect ->
                        when (effect) {
                            InboxEffect.PopFragment -> NavTransitions.finishIfNoBackStack(this@InboxFragment)
                            InboxEffect.CloseActivity -> BaseApplication.currentActivity?.finish()
                            is InboxEffect.OpenWebView -> {
                                if (effect.inside) {
                                    // Opens the URL in the in-app web activity, passing it under
                                    // the DO_OPEN_URL extra.
                                    val intent = Intent(this@apply.context, ActivityRegistry.doOpenWebActivityClz)
                                    intent.putExtra("DO_OPEN_URL", effect.url)
                                    ResourceUtils.startActivity(intent)
                                } else {
                                    // Any exception while starting the external viewer is printed,
                                    // and the effect is otherwise dropped.
                                    try {
                                        val intent = Intent()
                                        intent.setAction(Intent.ACTION_VIEW)
                                        intent.setData(Uri.parse(effect.url))
                                        ResourceUtils.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                InboxContent(viewModel = viewModel, onEvent = viewModel::onEvent)
            }
        }

        return composeView
    }
}
