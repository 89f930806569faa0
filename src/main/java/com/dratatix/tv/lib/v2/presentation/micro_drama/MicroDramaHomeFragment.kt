package com.dratatix.tv.lib.v2.presentation.micro_drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.gallelio.pad.R
import unnamed.ActionCallback2
import unnamed.AppTheme
import unnamed.MicroDramaDeepLinkObserver
import unnamed.MicroDramaLoadAction
import unnamed.MicroDramaTabPage
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The shorts tab of the main screen: a pager with the browse page and the for-you feed. A link
 * hands its arguments in through the "deeplink_args" saved state of the back stack entry.
 */
class MicroDramaHomeFragment : Fragment() {

    val viewModel: MDHomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val navController = findNavController()
        composeView.setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            // A link's arguments arrive as "deeplink_args" in the back stack entry's saved state.
            DisposableEffect(navController, lifecycleOwner) {
                MicroDramaDeepLinkObserver(navController, lifecycleOwner, this@MicroDramaHomeFragment).invoke(this) as DisposableEffectResult
            }
            // Back leaves the shorts tab for the home tab.
            BackHandler { ActionCallback2(this@MicroDramaHomeFragment, 1).invoke() }
            val pagerState = rememberPagerState { 2 }
            val scope = rememberCoroutineScope()
            // A page picked elsewhere (a link) is brought into view.
            val page by viewModel.currentPage.collectAsState()
            LaunchedEffect(page) {
                if (pagerState.currentPage != page) pagerState.scrollToPage(page)
            }
            // The pages draw in the app's dark theme, on a surface that gives their texts its light colour.
            AppTheme(null, null, null) {
                Surface {
                    Column {
                        TabRow(selectedTabIndex = pagerState.currentPage) {
                            listOf(R.string.micro_drama_tab_browse, R.string.micro_drama_tab_for_you).forEachIndexed { position, title ->
                                Tab(
                                    selected = pagerState.currentPage == position,
                                    onClick = { MicroDramaLoadAction(this@MicroDramaHomeFragment, position, scope, pagerState).invoke() },
                                    text = { Text(stringResource(title)) }
                                )
                            }
                        }
                        HorizontalPager(state = pagerState) { index ->
                            // Page 0 browses the short dramas (with the link's arguments); page 1 is the for-you feed.
                            MicroDramaTabPage(pagerState, null, this@MicroDramaHomeFragment).invoke(this, index, currentComposer, 0)
                        }
                    }
                }
            }
        }
        return composeView
    }

    /** Stops the observation of the link arguments when the composition leaves. */
    class ListenerDisposable(
        private val liveData: LiveData<*>?,
        private val observer: Observer<*>
    ) : DisposableEffectResult {
        @Suppress("UNCHECKED_CAST")
        override fun dispose() {
            (liveData as LiveData<Any?>?)?.removeObserver(observer as Observer<Any?>)
        }
    }

    /** Brings the pager to [position] after a tab was picked. */
    class ScreenLoader(
        private val pagerState: PagerState,
        private val position: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            pagerState.animateScrollToPage(position)
        }
    }
}
