/*
 * Holds a micro-drama player's state as a MutableStateFlow of the UI state, which methods replace
 * by copying, plus loose fields for the series and the selection. Episodes are looked up by
 * 1-based episode number in selectEpisode, updateNavigation and getPageNumbers, but by 0-based
 * list index in isRangeLoaded. Stream keys are fetched in batches around the current episode by
 * loadProductsAround, or one at a time by loadProduct. Both pass their results to
 * applyProductResults, which changes the items in place and then re-runs selectEpisode with
 * lastIndex. Bookmark calls run repository work on the main dispatcher and then read the bookmark
 * state back into the UI mode.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.MDProduct
import com.gallelio.pad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class MicroDramaPlayerViewModel(
    val repository: NetworkApiRepository,
    val bookmarkRepository: RemovedSeriesCache
) {

    companion object {
        /**
         * Lower offset of isRangeLoaded's window, which starts at index minus 4, clamped to 0.
         */
        private const val PRELOAD_FORWARD = 4
        /**
         * Upper offset of that window, which ends at index plus 2, clamped to the last item.
         */
        private const val PRELOAD_BACK = 2

        /**
         * 根据加载状态和 exp 字段判断条目当前是否有可用的播放 Key。
         */
        @JvmStatic
        fun isPlayable(item: EpisodeItem): Boolean {
            // True only for a SUCCESS item whose expireTime is 0 or has already been reached by
            // server time; isRangeLoaded and loadProductsAround count such items as candidates for
            // another fetch.
            return item.status == LoadStatus.SUCCESS &&
                    (item.expireTime == 0L || BaseApplication.getServerTimeSeconds() >= item.expireTime)
        }
    }

    // ────────── 状态 ──────────

    val uiState = MutableStateFlow(ShortDramaPlayerUiState())
    /**
     * Set by fetchEpisodes from the loaded series; a null series name or cover keeps the previous
     * value.
     */
    var title: String? = null
    var coverUrl: String? = null
    var episodeCount: Int? = null
    /** The product-list pages already asked for (MDVodViewModel.addNewEpisodes). */
    val episodeItems = ArrayList<Int>()
    /**
     * Product ids of a batch in flight in loadProductsAround; later batches skip them, and they
     * are removed once the request returns; loadProduct does not use this list.
     */
    val requestedProductIds = ArrayList<String>()
    /**
     * refreshBookmarkState does nothing while this is null.
     */
    var bookmarkTargetId: String? = null

    /** 当前高亮（选中）的集索引，未选中则 -1 */
    var selectedIndex: Int = -1

    /**
     * handleEvent's MuteChanged writes uiState.isMuted, not this field.
     */
    var isMuted: Boolean = false

    var resumePosition: Long? = null

    var itemModelType: String? = null

    var itemPosition: String? = null

    var isFirstPlay: Boolean = false

    var isPlayerReady: Boolean = false

    var loadState: PlaybackSource = PlaybackSource.NONE

    // ────────── Bookmark ──────────

    suspend fun syncBookmarks() {
        val logTag = StringKeyedCache.store("md_player")
        // A logged-out user gets no sync and no refresh; a logged-in one gets a refresh only when
        // the sync reports true.
        val synced = if (!BaseApplication.userLoggedIn) false else withContext(Dispatchers.Main) {
            bookmarkRepository.syncBookmarkList(logTag)
        }
        if (synced) refreshBookmarkState()
    }

    suspend fun getPlayTime(videoId: String): Long {
        val logTag = StringKeyedCache.store("md_player")
        repository.recordRequest(logTag, videoId = videoId)
        val response = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getDemandPosition(logTag, videoId) },
            logTag
        )
        // A failed request, a status other than 1, or a null or empty play_times each give 0;
        // otherwise the first entry is returned.
        if (response !is ResultState.Success) return 0L
        val body = response.data
        if (body.status != 1) return 0L
        val playTimes = body.play_times
        if (playTimes.isNullOrEmpty()) return 0L
        return playTimes[0]
    }

    fun refreshBookmarkState() {
        try {
            // The return inside the try leaves the mode unchanged; an exception from isBookmarked
            // is printed and also leaves it unchanged.
            val targetId = bookmarkTargetId ?: return
            val isBookmarked = bookmarkRepository.isBookmarked(targetId)
            uiState.value = uiState.value.copy(
                mode = if (isBookmarked) ShortsPlayerMode.BOOKMARK else ShortsPlayerMode.UNBOOKMARK
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun addBookmark(videoId: String, openMembershipPage: String?) {
        val logTag = StringKeyedCache.store("md_player")
        val success = withContext(Dispatchers.Main) {
            bookmarkRepository.addAsBookmarkAndSync(videoId, logTag, openMembershipPage)
        }
        // Refreshes whether or not the call succeeded, then picks the toast by the result;
        // removeBookmark follows the same order.
        refreshBookmarkState()
        if (success) {
            ResourceUtils.showToast(R.string.add_bookmark_success)
        } else {
            ResourceUtils.showToast(R.string.add_bookmark_failed)
        }
    }

    suspend fun removeBookmark(videoId: String, openMembershipPage: String?) {
        val logTag = StringKeyedCache.store("md_player")
        val success = withContext(Dispatchers.Main) {
            bookmarkRepository.removeBookmarkAndSync(videoId, logTag, openMembershipPage)
        }
        refreshBookmarkState()
        if (success) {
            ResourceUtils.showToast(R.string.remove_bookmark_success)
        } else {
            ResourceUtils.showToast(R.string.remove_bookmark_failed)
        }
    }

    // ────────── Navigation ──────────

    fun updateNavigation() {
        // Episode numbers are 1-based, so the previous episode is items[n-2] and the next is
        // items[n]; e.g. episode 1 of 10 has no up, and gets DOWN if items[1] has a product.
        val currentSelectedIndex = uiState.value.currentItem.episodeNumber
        val effectiveItems = uiState.value.items

        val hasUp = currentSelectedIndex > 1 &&
                effectiveItems[currentSelectedIndex - 2].product != null
        val hasDown = currentSelectedIndex < effectiveItems.size &&
                effectiveItems[currentSelectedIndex].product != null

        uiState.value = uiState.value.copy(
            upDownButtonState = when {
                !hasUp && !hasDown -> UpDownButtonState.UP_AND_DOWN_NOT_ALLOW
                !hasUp -> UpDownButtonState.DOWN
                !hasDown -> UpDownButtonState.UP
                else -> UpDownButtonState.UP_AND_DOWN_ALLOW
            }
        )
    }

    // ────────── 集数加载 ──────────

    var pendingIndex: Int? = null

    var lastIndex: Int? = null

    /**
     * 选中某集（超出范围时回到第 1 集），并刷新上下集按钮状态。
     */
    fun selectEpisode(index: Int) {
        // While a pending index is set, any other index is ignored completely, without even a
        // navigation refresh.
        val pending = pendingIndex
        if (pending != null && pending != index) return

        var realIndex = index
        // currentItem is reassigned only for a new index or while an index is pending; repeating
        // the last index just refreshes navigation.
        if (pendingIndex != null || lastIndex != index) {
            lastIndex = index
            val items = uiState.value.items

            if (items.isNotEmpty()) {
                // An index past the end falls back to episode 1 and clears the pending index; e.g.
                // with 5 items, selectEpisode(7) shows items[0].
                if (realIndex - 1 >= items.size) {
                    pendingIndex = null
                    lastIndex = 1
                    realIndex = 1
                }

                uiState.value = uiState.value.copy(
                    currentItem = items[realIndex - 1]
                )
            }
        }
        updateNavigation()
    }

    /**
     * 设置或取消某集的高亮状态。
     */
    fun setHighlight(index: Int, highlighted: Boolean) {
        // Un-highlighting an index that isn't the selected one keeps the current selection.
        if (highlighted) {
            selectedIndex = index
        } else if (selectedIndex == index) {
            selectedIndex = -1
        }
        // 更新 UI 状态让 UI 层感知到高亮变化
        uiState.value = uiState.value.copy(isHighlighted = selectedIndex != -1)
    }

    // ────────── 用户操作 ──────────

    /**
     * 处理用户 UI 事件。
     */
    fun handleEvent(event: ExtraOptions) {
        when (event) {
            is ExtraOptions.MuteChanged -> {
                uiState.value = uiState.value.copy(isMuted = event.isMuted)
            }
            is ExtraOptions.ErrorDismissed -> {
                uiState.value = uiState.value.copy(isError = false)
            }
            is ExtraOptions.LoadingChanged -> {
                uiState.value = uiState.value.copy(isLoading = event.isLoading)
            }
        }
    }

    /**
     * 以 index 为中心，向前4集和向后2集范围内，
     * 只要有带 product 的条目尚未加载（既无 stream 也无失败标记）或当前可播放，即返回 true。
     */
    fun isRangeLoaded(index: Int): Boolean {
        val items = uiState.value.items
        // 以 index 为中心，计算 -4 到 +2 的范围
        val rangeStart = max(0, index - PRELOAD_FORWARD)
        // Uses 0-based indices; e.g. index 5 with 6 items scans 1..5, and an empty list gives an
        // empty range and false.
        val rangeEnd = min(index + PRELOAD_BACK, items.size - 1)

        for (i in rangeStart..rangeEnd) {
            val item = items[i]
            if (item.product == null) continue // 没有 product 的跳过

            val keyLoaded = item.streamUrl?.isNotEmpty() == true || item.status == LoadStatus.FAILURE

            // True therefore means some item with a product in the window still needs a fetch: it
            // has no stream and no FAILURE status, or it passes isPlayable.
            if (!keyLoaded || isPlayable(item)) {
                return true
            }
        }
        return false
    }

    /**
     * Fetches the product-list pages [pages] of the series [seriesId] (MdProductListLoader) and
     * takes the series' title, cover and length; true when a page brought episodes.
     */
    suspend fun fetchEpisodes(pages: List<Int>, seriesId: String): Boolean {
        // The loader receives this view model and fills uiState; the series fields are read only
        // afterwards.
        val fetched = MdProductListLoader(this, pages, seriesId).load()
        uiState.value.series?.let { series ->
            series.name?.let { title = it }
            series.cover_portrait_image_url?.let { coverUrl = it }
            // Counts the items now in uiState, and only when a series is present.
            episodeCount = uiState.value.items.size
        }
        return fetched
    }

    // ────────── MD Key/JSON ──────────

    /**
     * 计算 currentIndex 前后 3 集范围内尚无数据的集所在的页码（每页 20 集）。
     */
    fun getPageNumbers(currentIndex: Int): MutableList<Int> {
        val allItems = uiState.value.items

        val startIndex = max(1, currentIndex - 3)
        // With no items yet, the window isn't clamped to a size, so it is simply currentIndex±3.
        val endIndex = min(currentIndex + 3, allItems.size.takeIf { it != 0 } ?: (currentIndex + 3))

        if (allItems.isNotEmpty()) {
            val pages = ArrayList<Int>()
            for (i in startIndex..endIndex) {
                if (allItems.getOrNull(i - 1)?.product == null) {
                    pages.add(i)
                }
            }
            // Episode n is on page (n+19)/20; e.g. at episode 20 of 40, if only episodes 18 and 21
            // lack a product, the result is [1, 2].
            return pages.map { (it + 19) / 20 }.distinct().toMutableList()
        } else {
            // With no items, every episode in the window counts; e.g. currentIndex 2 gives
            // episodes 1..5 and the result [1].
            val pages = (startIndex..endIndex).map { (it + 19) / 20 }
            return pages.distinct().toMutableList()
        }
    }

    /**
     * 按与 index 的距离挑选最多 8 个需要加载的条目，批量获取其播放地址。
     */
    suspend fun loadProductsAround(index: Int): Boolean {
        val items = uiState.value.items
        val currentRank = UserUtils.getUserLevel()

        val rawItemsToLoad = items
            .mapNotNull { item ->
                if (item.product == null) return@mapNotNull null
                val requiredRank = item.product?.user_level ?: 0
                // Levels above 2 drop to 2 without premium plus; e.g. a level-3 episode is allowed
                // for a level-2 user, while a level-1 user skips it and it is never loaded here.
                val effectiveRequiredRank = if (requiredRank > 2 && !PremiumStatus.INSTANCE.hasPremiumPlus) 2 else requiredRank
                if (currentRank < effectiveRequiredRank) return@mapNotNull null
                val keyLoaded = item.streamUrl?.isNotEmpty() == true || item.status == LoadStatus.FAILURE
                // The candidates are then ordered by distance in episode numbers from index, and
                // the nearest 8 are kept.
                if (!keyLoaded || isPlayable(item)) item else null
            }
            .sortedBy { Math.abs(it.episodeNumber - index) }
            .take(8)

        // No candidates returns false without changing any status.
        if (rawItemsToLoad.isEmpty()) return false

        // 在请求前先过滤已入队的 productId
        val itemsToLoad = rawItemsToLoad.filter { (it.product?.ccs_product_id?.isNotEmpty() ?: false) && it.product?.ccs_product_id !in requestedProductIds }
        val productIds = itemsToLoad.mapNotNull { (it.product?.ccs_product_id) }
            .filter { it.isNotEmpty() }

        // 过滤后为空则直接跳过
        if (productIds.isEmpty()) return false

        // 请求前把 productId 加入已入队集合，请求完成后移除
        requestedProductIds.addAll(productIds)

        // 批量标记为 loading 状态
        itemsToLoad.forEach { it.status = LoadStatus.LOADING }

        // All ids go in one comma-separated request.
        val productIdString = productIds.joinToString(",")
        val logTag = StringKeyedCache.store("md_player")

        val response = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getMicroDramaProducts(logTag, productIdString) },
            logTag
        )
        if (response is ResultState.Success) {
            val stream = response.data.data?.stream
            val products = stream?.microDramaProducts ?: hashMapOf()

            // A success with an empty product map falls through and is treated as a failure.
            if (products.isNotEmpty()) {
                applyProductResults(products, itemsToLoad)
                requestedProductIds.removeAll(productIds.toSet())
                return true
            }
        }

        // Every item in the batch is marked FAILURE, and its ids are released in this path as
        // well, so later calls may retry them.
        itemsToLoad.forEach { it.status = LoadStatus.FAILURE }
        requestedProductIds.removeAll(productIds.toSet())
        return false
    }

    /**
     * 单个条目的按需加载。
     *
     * @param item 目标条目
     * @return 请求成功返回 true
     */
    suspend fun loadProduct(item: EpisodeItem?): Boolean {
        val productId = item?.product?.ccs_product_id
        // A null item or a missing id returns false and leaves the item unchanged.
        if (item == null || productId.isNullOrEmpty()) return false

        item.status = LoadStatus.LOADING
        val logTag = StringKeyedCache.store("md_player")

        return when (val response = NetworkRequestHelper.executeWithErrorHandling(
            { repository.getMicroDramaProducts(logTag, productId) },
            logTag
        )) {
            is ResultState.Success -> {
                val products = response.data.data?.stream?.microDramaProducts
                    ?: hashMapOf()
                // Returns true for any success; if the map lacks this id, the item's status stays
                // LOADING.
                applyProductResults(products, listOf(item))
                true
            }
            else -> {
                item.status = LoadStatus.FAILURE
                false
            }
        }
    }

    /**
     * 批量结果处理统一函数。
     */
    fun applyProductResults(products: HashMap<String, MDProduct>, items: List<EpisodeItem>) {
        val now = BaseApplication.getServerTimeSeconds()

        items.forEach { item ->
            val productId = item.product?.ccs_product_id
            // Items without an id are skipped, and items whose id is missing from the map keep
            // their current state.
            if (productId.isNullOrEmpty()) return@forEach

            if (products.containsKey(productId)) {
                val adaptiveStream = products[productId]?.adaptiveStream
                val error = products[productId]?.error
                // e.g. with no exp and server time 1000, exp is 2800, and expireTime becomes 2500
                // after the 300-second margin.
                val exp = products[productId]?.exp ?: (now + 1800) // 未返回 exp 时默认30分钟有效期

                val groupAdjustedExp = exp - 300 // 提前 5 分钟视为过期

                // Stored even when null or empty, which replaces any older URL.
                item.streamUrl = adaptiveStream

                if (!adaptiveStream.isNullOrEmpty()) {
                    item.status = LoadStatus.SUCCESS
                    item.expireTime = groupAdjustedExp
                } else {
                    // expireTime is not touched on failure; needRefresh is set only by the listed
                    // error codes.
                    item.status = LoadStatus.FAILURE
                    // 按错误码标记是否需要重新获取
                    item.needRefresh = error == 200001 || error == 200002 || error == 200003 ||
                            error == 200100 || error == 200200 || error == 200300 ||
                            error == 200999
                }
            }
        }

        // Re-applies the last selected episode so that currentItem and the up/down buttons reflect
        // the updated items.
        lastIndex?.let {
            selectEpisode(it)
        }
    }
}
