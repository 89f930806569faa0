/*
 * Shows categories in a fixed-column vertical grid that fills the screen width. The first two
 * categories (when expanded) or the first four (otherwise) are split off as featured, and the
 * remainder is passed separately. CategoryGridContent builds the items from both lists. The
 * caller's LazyGridState holds the scroll position, while user scrolling is turned off.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList

class ListContentLambda(
     private val expanded: Boolean,
     private val state: BrowserCategoryUiState,
     private val columnCount: Int,
     private val gridState: LazyGridState,
     private val onSelect: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // Number of leading categories that are split off from the rest
            val count = if (expanded) 2 else 4
            // take and drop tolerate short lists: with three categories and a count of 4, featured
            // holds all three and rest is empty.
            val featured = state.categoryList.take(count)
            val rest = state.categoryList.drop(count).toImmutableList()
            // The navigation bar inset plus 10 dp keeps the last row clear of the system bar.
            val bottomPadding =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp
            // Keys compare with equals, so fresh lists that hold the same categories do not force
            // the content lambda to be rebuilt.
            val content = remember(columnCount, featured, expanded, onSelect, state, rest) {
                CategoryGridContent(rest, columnCount, expanded, onSelect, state, featured)
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                modifier = Modifier.fillMaxWidth(1.0f),
                state = gridState,
                contentPadding = PaddingValues(16.dp, 10.dp, 16.dp, bottomPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                userScrollEnabled = false,
                content = content
            )
        }
    }
}
