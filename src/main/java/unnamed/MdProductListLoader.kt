/*
 * Fetches product pages for a series concurrently and merges them into the episode list held in
 * the view model's uiState. One SeriesFetch runs per element of seriesIds on the IO dispatcher,
 * and all of them share seriesRef, so the first one that gets series info may seed placeholder
 * items. After all fetches finish, products are matched to existing items by episode number. Every
 * return path removes the ids from episodeItems.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductInfo
import com.dratatix.tv.lib.domain.micro_drama.ProductList
import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class MdProductListLoader(
    private val viewModel: MicroDramaPlayerViewModel,
    private val seriesIds: List<Int>,
    private val seriesId: String
) {
    suspend fun load(): Boolean = coroutineScope {
        val seriesRef = Ref.ObjectRef<SeriesInfo?>()
        // If a series is already known, no fetch replaces it or seeds placeholder items.
        seriesRef.element = viewModel.uiState.value.series

        val list = mutableListOf<Deferred<List<ProductInfo>>>()
        // The second lambda parameter is the element of seriesIds, not its position, and it
        // becomes the page number the request sends.
        seriesIds.forEachIndexed { _, index ->
            list.add(async(Dispatchers.IO) {
                SeriesFetch(viewModel, seriesId, index, seriesRef).fetch()
            })
        }
        
        val products = list.awaitAll()
        val currentUiState = viewModel.uiState
        val seriesItems = viewModel.episodeItems

        // Items stay empty when no fetch seeded placeholders, for instance when every page failed,
        // so there is nothing to merge into.
        if (currentUiState.value.items.isEmpty()) {
            seriesItems.removeAll(seriesIds.toSet())
            return@coroutineScope false
        }

        // 1. Construct a "newly fetched and filtered" list
        val validProductsFromApi = products
            .flatMap { it.toList() } // 拍平
            .mapNotNull { product ->
                // 只要number不为空就放进去
                product.number?.let { EpisodeItem(it, product) }
            }

        // Products without a number are dropped, so a page whose products all lack numbers leaves
        // newList empty.
        val newList = ArrayList(validProductsFromApi)

        var isChanged = true

        // 2. Compare and merge "only" if newly built list is not empty
        if (newList.isNotEmpty()) {
            val currentProducts = currentUiState.value.items
            // 用新数据更新已有条目
            currentProducts.forEachIndexed { i, oldItem ->
                newList.forEachIndexed { j, item ->
                    if (oldItem.episodeNumber == item.episodeNumber) {
                        // Mutates the existing item in place. With 40 placeholder items and
                        // fetched products numbered 3 and 5, only items 3 and 5 gain a product.
                        oldItem.product=item.product
                    }
                }

            }

            // Publishes a new state object that wraps the same, now updated items list.
            currentUiState.value = currentUiState.value.copy(items = currentProducts)
            seriesItems.removeAll(seriesIds.toSet())
        } else {
            seriesItems.removeAll(seriesIds.toSet())
            isChanged = false
        }

        isChanged
    }

    class SeriesFetch(
        private val viewModel: MicroDramaPlayerViewModel,
        private val seriesId: String,
        private val cur: Int,
        private val seriesRef: Ref.ObjectRef<SeriesInfo?>
    ) {
        suspend fun fetch(): List<ProductInfo> {
            val url = StringKeyedCache.store("md_player")
            viewModel.repository.recordRequest(url, seriesId)
            when (val result = NetworkRequestHelper.executeWithErrorHandling(
                { MdProductListRequest(cur, seriesId, viewModel.repository, url).invoke(this) }, url)) {
                is ResultState.Success -> {
                    // The lock lets only one concurrent fetch set seriesRef. A success without
                    // series leaves it null, so a later fetch can still seed it.
                    synchronized(seriesRef) { if (seriesRef.element == null) {
                        val series = result.data.data?.series
                        seriesRef.element = series
                        val uiState = viewModel.uiState

                        val totalCounts = series?.released_product_total
                        if (uiState.value.items.isEmpty() && series != null && totalCounts != null) {
                            val mutableStates = mutableListOf<EpisodeItem>()
                            // A totalCounts of 3 yields items 1, 2 and 3; a totalCounts of 0
                            // yields none.
                            for (i in 1..totalCounts) {
                                mutableStates.add(EpisodeItem(i))
                            }
                            uiState.value = uiState.value.copy(items = mutableStates.toImmutableList(), series = series)
                        }
                    } }
                    return result.data.data?.product?.toMutableList() ?: mutableListOf()
                }
                else -> {}
            }
            // Any non-success result adds an empty page.
            return mutableListOf()
        }

    }
}
