/*
 * Shows the all-category browse screen. The entry composable binds the view model, turns its two
 * state flows into Compose state, and passes remembered callbacks and a list state to the content
 * composable. The content composable starts a collector on that list state and data. It then shows
 * only one view, checked in this order: loading indicator, network error with retry, empty notice,
 * or the lazy list.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.gallelio.pad.R
import kotlinx.coroutines.flow.asStateFlow

/**
 * 一层分类 - 全部 模块 Composable 入口
 */
@Composable
fun BrowserCategoryAll(
    viewModel: AllViewModel = viewModel(key = "All"),
) {
    BindAllViewModel(viewModel)

    // asStateFlow gives a read-only view, and collectAsState recomposes this function whenever the
    // ad item state or the browse data emits.
    val state by viewModel.detailAdItemState
        .asStateFlow()
        .collectAsState()
    val data by viewModel.categoryLoadHelper.browseAllUiState
        .asStateFlow()
        .collectAsState()
    // Remembered per view model, so the same function reference is passed on each recomposition
    // until the view model changes.
    val onEvent = remember(viewModel) {
        viewModel::onEvent
    }
    // Keyed on categoryLoadHelper, so both index callbacks are recreated only if the helper
    // instance changes.
    val addShownIndex = remember(viewModel.categoryLoadHelper) {
        viewModel.categoryLoadHelper::addShownIndex
    }
    val getShownIndex = remember(viewModel.categoryLoadHelper) {
        viewModel.categoryLoadHelper::getShownIndex
    }

    // ViewModel 未提供列表状态时使用新建的 LazyListState
    val adSize = viewModel.adSize ?: rememberLazyListState()

    // ========== 主列表内容 ==========
    CategoryAllContent(
        state = state,
        data = data,
        onEvent = onEvent,
        addShownIndex = addShownIndex,
        getShownIndex = getShownIndex,
        adSize = adSize
    )
}

/**
 * 一层分类 - 全部 模块 Composable 入口
 * 检查数据状态，处理空列表、加载完成状态
 * @param state  视频Item数据
 * @param data 全部视频数据症
 * @param onEvent 事件回调
 * @param addShownIndex 添加位置回调
 * @param getShownIndex 获取位置集合回调
 * @param adSize 列表状态
 */
@Composable
fun CategoryAllContent(
    state: AdItemState,
    data: BrowserCategoryAllUiState,
    onEvent: (BrowserCategoryAllEvent) -> Unit,
    addShownIndex: (Int) -> Unit,
    getShownIndex: () -> Set<Int>,
    adSize: LazyListState,
) {

    val pool = isCompactScreen()

    // Restarts when the list state object or the data changes.
    LaunchedEffect(adSize, data) {
        // Gets the list state, the shown-index getter and adder, and the current data. A new data
        // value cancels the running collector and starts another.
        CategoryAllScreenCollector(adSize, getShownIndex, addShownIndex, data)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 加载状态
        if (data.isLoading) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.Center),
                size = 50f,
                color = ThemeColors.indicator
            )
            // Box is inline, so this return leaves CategoryAllContent and nothing after the
            // indicator is emitted. Loading wins even when loadState is FAILURE.
            return
        }

        if (data.loadState == LoadState.FAILURE) {
            // Retry sends ToLoad(false) back through onEvent.
            showNoNetworkState(
                errorCode = stringResource(R.string.Error_Code) + "：MD0006",
                onRetry = { onEvent(BrowserCategoryAllEvent.ToLoad(false)) }
            )
            return
        }

        // The empty notice appears only after a successful load with both allListUi and detailList
        // empty. If either list has items, the list is shown.
        if (data.loadState == LoadState.SUCCESS && data.allListUi.isEmpty() && data.detailList.isEmpty()) {
            showNoRelatedContent()
            return
        }

        LazyListContainer(
            modifier = Modifier
                .fillMaxSize(),
            adViewSize = adSize,
            contentPadding = PaddingValues(top = 0.dp, bottom = 10.dp),
            // 内容列表
            content = {
                CategoryAllListBuilder(
                    data = data,
                    pool = pool,
                    onEvent = onEvent,
                    state = state,
                )
            }
        )
    }
}
