/*
 * Draws the for-you feed as a vertical pager, one short-drama episode to a page. The
 * DiscoverViewModel comes from the caller or is built once in the ViewModel scope. Selecting the
 * tab resumes the model, and leaving it pauses it. Reaching the last loaded page asks for more of
 * the feed, and an error state replaces the pager with a message and a retry button. A tap hands a
 * bundle to the repository's openVod.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.gallelio.pad.R
import dagger.hilt.EntryPoints

/**
 * The for-you page of the shorts tab: the feed of DiscoverViewModel, one short-drama episode a
 * page of a vertical pager, loading more as the last loaded item comes into view; a tap opens the
 * episode's series in the short-drama player.
 */
object ToggleButtonComposable {

    /** [isCurrent]: the pager shows this page; [isSelected]: its tab is the one picked. */
    @Composable
    fun draw(model: DiscoverViewModel?, isCurrent: Boolean, isSelected: Boolean) {
        // The application context is used, so the objects built below hold no reference to the
        // screen's Activity.
        val context = LocalContext.current.applicationContext
        // This factory runs only when no model is passed and none of this type exists yet in the
        // scope. One RemovedSeriesCache goes to both the view model and the bookmark manager, so
        // the two share it.
        val viewModel = model ?: viewModel {
            val api = EntryPoints.get(context, HolderSource::class.java).holder
            val bookmarks = RemovedSeriesCache()
            DiscoverViewModel(bookmarks, MicroDramaBookmarkManager(context, api, bookmarks))
        }
        val state by viewModel.getDiscoverState().collectAsState()
        val listState by viewModel.uiState.collectAsState()
        // This runs again each time isSelected changes. Leaving the tab pauses the model and
        // returning resumes it.
        LaunchedEffect(isSelected) {
            viewModel.isForYouVisible = isSelected
            if (isSelected) viewModel.onResume() else viewModel.onPause()
        }
        // Either error flag shows the message and retry. The early return skips the pager, so its
        // state is only created once the error clears.
        if (state.isForYouError || state.isMDDmsError) {
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Text(state.errorMsg)
                Button(onClick = { viewModel.requestForYou() }) { Text(stringResource(R.string.common_retry)) }
            }
            return
        }
        // The page count lambda reads the current list size, so the pager grows as items arrive
        // without its state being recreated.
        val pagerState = rememberPagerState { state.discoverList.size }
        // Keyed on the page and the list size. For example, with 10 items, reaching page 9 asks
        // for more. When they arrive the size key changes and the check runs again, and it
        // requests more only if the pager is still on the last page.
        LaunchedEffect(pagerState.currentPage, state.discoverList.size) {
            if (state.discoverList.isNotEmpty() && pagerState.currentPage >= state.discoverList.size - 1) viewModel.requestForYou()
        }
        // The view model's uiState can switch swiping off.
        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = !listState.isUserScrollDisabled) { index ->
            val product = state.discoverList[index].product
            Column(Modifier.fillMaxSize().padding(16.dp).clickable {
                // The series always opens at episode 1, whatever episode the card shows. The feed
                // position and item type go along with it.
                viewModel.repository.openVod(bundleOf(
                    "micro_drama_vod_series_id" to product.micro_drama_series_id,
                    "micro_drama_vod_number" to 1,
                    "micro_drama_vod_from_for_you" to true,
                    "micro_drama_vod_item_position_from_for_you" to product.item_position,
                    "micro_drama_vod_item_model_type_from_for_you" to product.item_type
                ))
            }) {
                Text(product.name.orEmpty())
                // A missing episode_no is shown as episode 1.
                Text(stringResource(R.string.common_episode, (product.episode_no ?: 1).toString()))
                Text(product.description.orEmpty())
            }
        }
    }
}
