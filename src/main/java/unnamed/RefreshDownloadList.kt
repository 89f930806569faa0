/*
 * Rebuilds the view model's item list. It reads is_no_service from saved state, defaulting to
 * false, and loads products in an async child of the given scope, then waits for the result. A
 * Success result supplies the data; any other result gives an empty list.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private class RefreshDownloadList(
    private val viewModel: OfflineDownloadListViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val noService: Boolean = viewModel.savedStateHandle["is_no_service"] ?: false

        val productListResult = scope.async {
            ProductListLoader(viewModel, noService).invoke()
        }
        when (val productList = productListResult.await()) {
            is ResultState.Success -> {
                viewModel.buildItemList(productList.data)
            }
            // by default use an empty list
            else -> viewModel.buildItemList(emptyList())
        }
    }
}
