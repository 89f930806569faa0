/*
 * Loads the next page of a category into the view model's UI state, using the number of items
 * already shown as the offset. It sets the loading flags, opens a trace and runs the request
 * through NetworkRequestHelper. On success it appends the new series, deduplicated by product_id,
 * and updates totalCount; on failure it sets an error message. The totalCount stored from one
 * response is what lets a later call stop once everything is loaded.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.CategoryProductInfo
import com.gallelio.pad.R

/**
 * 请求当前分类的剧集：合并去重后写回 UI 状态并缓存；请求失败时显示错误码。
 */
suspend fun requestCategoryApi(viewModel: BrowserCategoryViewModel) {

    val ui = viewModel.uiState.value
    val rvpCount = ui.categoryList.size   // RVP 项目总数量
    val total = viewModel.totalCount      // 项目总数量

    // 如果 RVP 数量 等于 项目总数量
    // 直接 return ，不再请求
    if (total > 0 && total == rvpCount) return

    // Without a category id nothing is requested and the loading flags stay untouched.
    val categoryId = viewModel.categoryId ?: return

    // isLoading is set only for the first page (rvpCount 0); later pages show just the load-more
    // indicator.
    viewModel.uiState.value = ui.copy(
        isLoading = rvpCount == 0,
        isLoadMoreLoading = true,
        isShowError = false,
        errorMsg = ""
    )

    val traceId = LogManager.startTrace("md_category")

    viewModel.repository.trackCategoryRequest(
        traceId,
        categoryId
    )

    val appRequest = CategoryApiCall(
        rvpCount,                  // offset
        null,
        viewModel.repository,      // API 协调器
        traceId,                   // 请求唯一标志
        categoryId                 // 分类 id
    )

    val result = NetworkRequestHelper.executeWithErrorHandling(appRequest, traceId)

    if (result is ResultState.Success) {

        val info = result.data as CategoryProductInfo

        val categoryData = info.data

        // A missing total for this category becomes 0, and because the early return needs total >
        // 0, the next call will request again.
        val totalItem =
            categoryData
                ?.category_series_total
                ?.find { it.category_id == categoryId }
                ?.series_total ?: 0

        viewModel.totalCount = totalItem

        val seriesList = categoryData?.series

        if (!seriesList.isNullOrEmpty()) {

            // 1. 在当前列表基础上加入新列表
            // 2. 按 product_id 去重
            // 3. 使用 TvList
            val mergedList =
                (viewModel.uiState.value.categoryList + seriesList)
                    .distinctBy { it.product_id }

            viewModel.uiState.value =
                viewModel.uiState.value.copy(
                    categoryList = mergedList.toTvList()
                )

            // 按分类 id 缓存已加载的剧集
            viewModel.categoryId?.let { key ->
                viewModel.seriesCache.categories[key] =
                    CategoryResult(ArrayList(mergedList))
            }
        }

        // This is reached even when the response had no series: an empty list after a success is
        // reported on the trace as error 3.
        if (viewModel.uiState.value.categoryList.isEmpty()) {

            val pending = LogManager.findTrace(traceId)
            pending?.reportError(
                "3",
                "API Error"
            )
        }

        viewModel.uiState.value =
            viewModel.uiState.value.copy(
                isLoading = false,
                isLoadMoreLoading = false
            )

    } else {

        BaseApplication.errorCode =
            "A0002"

        val errorMsg =
            StringFormat.format(
                viewModel.context.getString(R.string.Error_Code),
                "\uff1aMD0005"
            )

        viewModel.uiState.value =
            viewModel.uiState.value.copy(
                isLoading = false,
                isLoadMoreLoading = false,
                isShowError = true,
                errorMsg = errorMsg
            )
    }

}
