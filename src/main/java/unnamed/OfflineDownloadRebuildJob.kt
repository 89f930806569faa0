/*
 * Applies a loaded product list to the offline download view model. It stores the products, then
 * replaces the UI state with a copy that stops loading, clears any error and shows the given
 * download items.
 */
package unnamed

import com.dratatix.tv.lib.domain.download.Product_Info
import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadListViewModel

class OfflineDownloadRebuildJob(
    private val viewModel: OfflineDownloadListViewModel,
    private val productList: List<Product_Info>,
    private val downloadItems: List<DownloadListItem>
) {
    fun run() {
        viewModel.products = productList
        val uiState = viewModel._uiState
        uiState.value = uiState.value.copy(
            isLoading = false,
            errorMessage = null,
            productList = downloadItems
        )
    }
}
