/*
 * Loads products for OfflineDownloadListViewModel by passing its repository and the no-service
 * flag to Utils.loadProducts on the main dispatcher.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductListLoader(
    private val viewModel: OfflineDownloadListViewModel,
    private val noService: Boolean
) {

    suspend operator fun invoke(): ResultState<List<AbstractProduct>> {
        val repository: Repository = viewModel.repository

        return withContext(Dispatchers.Main) {
            Utils.loadProducts(noService, repository)
        }
    }

}
