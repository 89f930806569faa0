package unnamed

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dratatix.tv.lib.v2.presentation.micro_drama.MDHomeViewModel
import kotlinx.coroutines.launch

/**
 * The browse page of the shorts tab: the short-drama categories as tabs and the home page's grids;
 * a tap on a drama plays it from its first episode.
 */
object TabComposable {

    /**
     * [isCurrent]: the pager shows this page; [isSelected]: its tab is the one picked. [args] are
     * the link arguments handed to the tab.
     */
    @Composable
    fun draw(model: BrowserViewModel?, isCurrent: Boolean, isSelected: Boolean, args: Bundle?) {
        // The shorts tab's view model holds the browse data (it also refreshes it on its events).
        val home: MDHomeViewModel = viewModel()
        val viewModel = model ?: viewModel { BrowserViewModel(home.repository) }
        val repository = viewModel.repository
        val state by repository.uiState.collectAsState()
        val page by repository.pageState.collectAsState()
        val scope = rememberCoroutineScope()
        LaunchedEffect(repository) {
            repository.loadCategories()
            repository.loadHomePage()
        }
        LaunchedEffect(isSelected) {
            if (isSelected) repository.events.emit(NavDirective.BrowsePage) else viewModel.onPause()
        }
        Column(Modifier.fillMaxSize()) {
            ScrollableTabRow(selectedTabIndex = page.selectedCategory.coerceIn(0, maxOf(0, state.categories.size - 1))) {
                state.categories.forEachIndexed { index, category ->
                    Tab(
                        selected = index == page.selectedCategory,
                        onClick = { repository.pageState.value = page.copy(selectedCategory = index) },
                        text = { Text(category.name.orEmpty()) }
                    )
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                itemsIndexed(state.grids) { index, grid ->
                    Column(Modifier.padding(8.dp)) {
                        Text(grid.name.orEmpty())
                        LazyRow {
                            val products = grid.product.orEmpty()
                            // A tap plays the drama (a continue-watch grid, type 5, at the product's episode) and
                            // tracks the grid it came from.
                            val onProductClick = GridProductClickListener(products, grid.type == 5, { event ->
                                if (event is ScreenEvent.OnGoNewScreen) {
                                    scope.launch { repository.events.emit(NavDirective.PlayShort(event.args)) }
                                }
                            }, index, grid)
                            itemsIndexed(products) { position, product ->
                                Text(
                                    product.series_name ?: product.title.orEmpty(),
                                    Modifier.padding(8.dp).clickable { onProductClick(position) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
