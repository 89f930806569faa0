/*
 * Loads a paged feed of micro-drama products into a StateFlow of UI state, resolves their stream
 * URLs in batches, and keeps each item's bookmark flag in step with the bookmark store. loadForYou
 * fetches one page of product details and splits their ccs ids into comma-joined batches of eight
 * in pendingIds. Each loadNextPage call consumes one batch and moves the matched products from
 * products into discoverList. Once every batch is used, page advances by 20, so the next
 * loadForYou fetches a new page. prefetchAround and prefetchProducts refresh expired stream URLs
 * in place, and requestedIds keeps overlapping prefetches from asking for the same ids.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ForYouResponse
import com.dratatix.tv.lib.domain.micro_drama.MDVideoPathInfo
import com.dratatix.tv.lib.domain.micro_drama.ProductDetail
import com.gallelio.pad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.math.abs
import android.content.Context
import android.os.Bundle
import kotlinx.collections.immutable.toPersistentList

class MicroDramaBookmarkManager(
    private val resourceProvider: Context,
    private val repository: NetworkApiRepository,
    private val bookmarkStore: RemovedSeriesCache,
) {
    /**
     * The prefetch and bookmark methods change fields of items in discoverList in place, and that
     * alone assigns no new state value.
     */
    val state = MutableStateFlow(DiscoverControllerUiState())
    val events = MutableSharedFlow<Any>()

    /**
     * Offset sent to getForYouList; it grows by 20 once every batch of the current page has been
     * loaded.
     */
    var page: Int = 0
    /**
     * Remaining comma-joined id batches of the current page; the first is sent, and it is removed
     * only after a successful response, so a failed batch is retried on the next call.
     */
    var pendingIds: ArrayList<String>? = null
    /**
     * Details of the current page not yet matched to a stream; set to null when the page is
     * finished.
     */
    var products: MutableList<ProductDetail>? = null
    /**
     * Taken from each feed response and sent back with the next feed request.
     */
    var hash: String? = null
    /**
     * Ids whose stream request in prefetchAround is still running; they are excluded from new
     * requests and removed again on success or failure.
     */
    val requestedIds = ArrayList<String>()
    val listeners = LinkedHashSet<ForYouFeedListener>()

    /**
     * Returns false when the feed or the stream request fails, or when the page yields no usable
     * ids; each failure sets its own error flag in state.
     */
    suspend fun loadForYou(): Boolean {
        state.value = state.value.copy(isForYouError = false, isForYouEmptyError = false, isMDDmsError = false, errorMsg = "")

        val cachedIds = pendingIds
        // While batches of the current page remain, the next batch is served and no new page is
        // requested.
        if (!cachedIds.isNullOrEmpty()) {
            return loadNextPage(null, null)
        }

        val channel = StringKeyedCache.store("md_foryou")
        val currentPage = page
        val currentHash = hash
        val result = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getForYouList(currentPage, channel, currentHash) },
            channel,
        )

        if (result !is ResultState.Success) {
            BaseApplication.errorCode = "MD0001"
            val errorMsg = resourceProvider.getString(R.string.Error_Code) + "\uff1aMD0001"
            state.value = state.value.copy(isForYouError = true, errorMsg = errorMsg)
            return false
        }

        val response = result.data as ForYouResponse
        val data = response.data
        hash = data.hash

        val details = data.product_detail
        // Details with a null or empty ccs id are skipped. For example, 19 ids give batches of 8,
        // 8 and 3. With no ids at all, pendingIds is null, and loadNextPage then reports an empty
        // feed.
        pendingIds = if (!details.isNullOrEmpty()) {
            val ids = ArrayList<String>()
            for (detail in details) {
                val ccsId = detail.ccs_product_id
                if (!ccsId.isNullOrEmpty()) {
                    ids.add(ccsId)
                }
            }
            if (ids.isNotEmpty()) {
                // Product ids are requested in batches of 8, joined by commas
                ArrayList(ids.chunked(8).map { it.joinToString(",") })
            } else {
                null
            }
        } else {
            null
        }

        // Details without a ccs id also stay here; no stream can match them, so they are dropped
        // only when the page ends.
        products = response.data.product_detail?.toMutableList()

        // A missing total becomes 0, which loadNextPage then writes into totalCount.
        val total = response.data.total ?: 0
        return loadNextPage(total, channel)
    }

    /**
     * A null total keeps the current totalCount; channel is used only for the empty-feed error
     * report.
     */
    suspend fun loadNextPage(total: Int?, channel: String?): Boolean {
        val cached = pendingIds
        val list = products
        if (cached.isNullOrEmpty() || list.isNullOrEmpty()) {
            StringKeyedCache.lookup(channel)?.reportError("3", "API Error")
            state.value = state.value.copy(isForYouEmptyError = true)
            return false
        }

        // Only the first batch is sent per call, so a page of three batches needs three calls.
        val nextIds = cached.first()
        val key = StringKeyedCache.store("md_foryou")
        val result = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getMicroDramaProducts(key, nextIds) },
            key,
        )

        if (result !is ResultState.Success) {
            BaseApplication.errorCode = "MD0002"
            val errorMsg = resourceProvider.getString(R.string.Error_Code) + "\uff1aMD0002"
            state.value = state.value.copy(isMDDmsError = true, errorMsg = errorMsg)
            return false
        }
        cached.remove(nextIds)

        val now = BaseApplication.currentTimeSeconds()
        val data = (result.data as MDVideoPathInfo).data
        val streamMap = data?.stream?.microDramaProducts ?: emptyMap()
        val pairs = ArrayList<Pair<ProductDetail, DiscoverProductDetailInfo>>()

        // Every remaining detail is checked against the response, not only the ids of this batch.
        for (detail in list) {
            val ccsId = detail.ccs_product_id
            if (!ccsId.isNullOrEmpty() && streamMap.containsKey(ccsId)) {
                val product = streamMap[ccsId]
                val stream = product?.adaptiveStream
                val expire = product?.exp
                // The expiry is the server's exp, or now plus 1800 s when none is given, less a
                // 300 s margin. With now = 1000 and no exp, expiredAtString is 2500.
                val expiredAt = if (product != null && expire != null) expire else now + 1800L
                val expiredAtString = expiredAt - 300L
                val error = product?.error
                // Any of the seven listed error codes marks the item as offline content.
                val offline = error != null && (error == 200001 || error == 200002 || error == 200003 || error == 200100 || error == 200200 || error == 200300 || error == 200999)
                val info = DiscoverProductDetailInfo(
                    detail,
                    stream,
                    expiredAtString,
                    isContentOfflineError = offline,
                )
                pairs.add(detail to info)
            }
        }

        val size = pairs.size
        val removed = ArrayList<ProductDetail>(size)
        val infos = ArrayList<DiscoverProductDetailInfo>(size)

        for (pair in pairs) {
            removed.add(pair.first)
            infos.add(pair.second)
        }

        // Matched details leave products, so a later batch cannot add them a second time.
        if (removed.isNotEmpty()) {
            products?.removeAll(removed)
        }

        if (infos.isNotEmpty()) {
            // Deduplication by micro_drama_product_id keeps the first occurrence, so an item
            // already in the list wins over a new one with the same id; all null ids count as a
            // single key.
            val merged = state.value.discoverList + infos
            val seen = HashSet<String?>()
            val distinct = ArrayList<DiscoverProductDetailInfo>()
            for (item in merged) {
                if (seen.add(item.product.micro_drama_product_id)) {
                    distinct.add(item)
                }
            }
            state.value = state.value.copy(
                totalCount = total ?: state.value.totalCount,
                discoverList = distinct.toPersistentList(),
            )
            // Newly added items get their bookmark flags here.
            updateBookmarkStates()
        }

        // Once the page's last batch is loaded, the offset advances and any unmatched details are
        // dropped.
        if (cached.isEmpty()) {
            page = page + 20
            products = null
        }

        state.value = state.value.copy(isForYouError = false, isForYouEmptyError = false, isMDDmsError = false, errorMsg = "")
        return true
    }

    /**
     * Does nothing for a logged-out user; flags are refreshed only when the store reports a
     * successful sync.
     */
    suspend fun syncBookmarks() {
        val key = StringKeyedCache.store("md_foryou")
        val synced = if (!BaseApplication.userLoggedIn) {
            false
        } else {
            withContext(Dispatchers.Main) {
                bookmarkStore.syncBookmarkList(key)
            }
        }
        if (synced) {
            updateBookmarkStates()
        }
    }

    /**
     * Flags are refreshed whatever the outcome, and the toast shows whether the store call
     * succeeded.
     */
    suspend fun addBookmark(itemId: String, productId: String) {
        val key = StringKeyedCache.store("md_foryou")
        val success = withContext(Dispatchers.Main) {
            bookmarkStore.addAsBookmarkAndSync(itemId, key, productId)
        }
        updateBookmarkStates()
        if (success) {
            ResourceUtils.showToast(R.string.add_bookmark_success)
        } else {
            ResourceUtils.showToast(R.string.add_bookmark_failed)
        }
    }

    suspend fun removeBookmark(itemId: String, productId: String) {
        val key = StringKeyedCache.store("md_foryou")
        val success = withContext(Dispatchers.Main) {
            bookmarkStore.removeBookmarkAndSync(itemId, key, productId)
        }
        updateBookmarkStates()
        if (success) {
            ResourceUtils.showToast(R.string.remove_bookmark_success)
        } else {
            ResourceUtils.showToast(R.string.remove_bookmark_failed)
        }
    }

    /**
     * itemId is sent as the id list. Every discoverList item with a matching ccs id gets the new
     * stream and expiry, but unlike loadNextPage its offline flag is left as it was. Returns
     * whether the request succeeded.
     */
    suspend fun prefetchProducts(itemId: String): Boolean {
        val key = StringKeyedCache.store("md_foryou")
        val result = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getMicroDramaProducts(key, itemId) },
            key,
        )
        return if (result is ResultState.Success) {
            val data = (result.data as MDVideoPathInfo).data
            val products = data?.stream?.microDramaProducts ?: HashMap()
            val discoverList = state.value.discoverList
            val now = BaseApplication.currentTimeSeconds()

            products.forEach { ccsId, product ->
                for (info in discoverList) {
                    if (info.product.ccs_product_id == ccsId) {
                        info.streamUrl = product.adaptiveStream
                        // Same expiry rule as in loadNextPage: with now = 1000 and no exp, the
                        // value is 2500.
                        info.videoGetExpiredTime = (product.exp ?: now + 1800L) - 300L
                    }
                }
            }
            true
        } else {
            false
        }
    }

    /** Opens the short-drama player on the series and episode that [bundle] names. */
    fun openVod(bundle: Bundle) {
        Navigator.playShort(bundle)
    }

    /**
     * Each flag is first reset to UNBOOKMARK, and a null series id is checked as an empty string.
     * Any exception is printed and swallowed, so one failing listener stops the listeners after
     * it.
     */
    fun updateBookmarkStates() {
        try {
            for (info in state.value.discoverList) {
                info.isBookMark = ShortsPlayerMode.UNBOOKMARK
                if (bookmarkStore.isBookmarked(info.product.micro_drama_series_id.orEmpty())) {
                    info.isBookMark = ShortsPlayerMode.BOOKMARK
                }
            }
            for (listener in listeners) {
                listener.onUnbookmarked()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans the window from index-3 to index+3, clipped to the list, for the first item whose
     * stream is missing or expired. It then makes at most one request before returning. With an
     * empty list the range is empty and nothing happens.
     */
    suspend fun prefetchAround(index: Int) {
        val list = state.value.discoverList
        val start = maxOf(0, index - 3)
        val end = minOf(index + 3, list.size - 1)

        for (i in start..end) {
            val item = list[i]
            // An expiry of 0 means the stream was never fetched; an item still within its expiry
            // is skipped.
            if (item.videoGetExpiredTime != 0L && BaseApplication.currentTimeSeconds() < item.videoGetExpiredTime) {
                continue
            }

            // Stale items are gathered from the whole list, not just the window.
            val staleList = ArrayList<DiscoverProductDetailInfo>()
            for (candidate in state.value.discoverList) {
                if (candidate.videoGetExpiredTime != 0L && BaseApplication.currentTimeSeconds() < candidate.videoGetExpiredTime) {
                    continue
                }
                staleList.add(candidate)
            }

            // Up to 8 stale items, nearest to the current position first
            val nearest = staleList
                .map { candidate ->
                    val pos = state.value.discoverList.indexOfFirst { it === candidate }
                    Triple(candidate, pos, abs(pos - index))
                }
                .sortedWith(compareBy<Triple<DiscoverProductDetailInfo, Int, Int>> { it.third }.thenBy { it.second })
                .map { it.first }
                .take(8)
                .toMutableList()
            if (nearest.isEmpty()) {
                return
            }

            // Items without a ccs id or already requested are dropped after the top eight are
            // chosen. If all eight are in flight, nothing is sent, even when stale items lie
            // further away.
            val currentList = ArrayList(
                nearest.filter { candidate ->
                    val ccsId = candidate.product.ccs_product_id
                    !ccsId.isNullOrEmpty() && !requestedIds.contains(candidate.product.ccs_product_id)
                },
            )
            val ids = ArrayList(
                currentList.mapNotNull { it.product.ccs_product_id }.filter { it.length > 0 },
            )
            if (ids.isEmpty()) {
                return
            }

            // Ids are marked as requested before the call, so a concurrent call skips them;
            // listeners get onRemoved now and onAdded when the request ends.
            requestedIds.addAll(ids)
            val joinedIds = ids.joinToString(",")
            for (listener in listeners) {
                listener.onRemoved(ids)
            }

            val channel = StringKeyedCache.store("md_foryou")
            val result = NetworkRequestHelper.executeWithErrorHandling(
                { repository.getMicroDramaProducts(channel, joinedIds) },
                channel,
            )
            // On failure the ids are released, so a later call can request them again.
            if (result !is ResultState.Success) {
                requestedIds.removeAll(ids)
                for (listener in listeners) {
                    listener.onAdded(ids)
                }
                return
            }

            val data = (result.data as MDVideoPathInfo).data
            val streamMap = data?.stream?.microDramaProducts ?: HashMap()
            // Only the items sent in this request are updated, each matched by its ccs id.
            if (streamMap.isNotEmpty()) {
                val now = BaseApplication.currentTimeSeconds()
                for (info in currentList) {
                    val ccsId = info.product.ccs_product_id
                    if (!ccsId.isNullOrEmpty() && streamMap.containsKey(ccsId)) {
                        val product = streamMap[ccsId]
                        info.streamUrl = product?.adaptiveStream
                        val expire = product?.exp
                        val expiredAt = if (product != null && expire != null) expire else 1800L + now
                        info.videoGetExpiredTime = expiredAt - 300L
                        val error = product?.error
                        info.isContentOfflineError = error != null && (error == 200001 || error == 200002 || error == 200003 || error == 200100 || error == 200200 || error == 200300 || error == 200999)
                    }
                }
            }

            // Success releases the ids in the same way as the failure path.
            requestedIds.removeAll(ids)
            for (listener in listeners) {
                listener.onAdded(ids)
            }
            return
        }
    }
}
