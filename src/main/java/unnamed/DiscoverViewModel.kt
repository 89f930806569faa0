/*
 * Drives the discover feed: the repository owns the list state and paging fields, while this view
 * model keeps scroll and empty flags in uiState. Construction subscribes to repository events and
 * to shared user state, then immediately requests for-you content. Events 4 and 6 refresh
 * bookmarks or reload. Events 1, 2, 4 and 6 zero each listed product's video expiry time.
 */
package unnamed


import androidx.lifecycle.ViewModel
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope

class DiscoverViewModel(
    val cacheHolder: RemovedSeriesCache,
    val repository: MicroDramaBookmarkManager
) : ViewModel(), LifecycleCallback {

    /**
     * Only read by onResume; when true, resuming logs the for-you screen view to three analytics
     * sinks.
     */
    var isForYouVisible = false
    val uiState = MutableStateFlow(DiscoverListUiState(isDiscoverListEmpty = false, isUserScrollDisabled = false))

    val mutableEvents = MutableSharedFlow<Any>()
    val eventFlow = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // 只保持订阅，收到的事件在这里不做处理
            repository.events.asSharedFlow().collect { }
        }

        viewModelScope.launch {
            UserManagerState.sharedUserState.collect { event ->
                when (event) {
                    4 -> {
                        // Clears the removed-series ids under the set's own lock before bookmark
                        // states are refreshed.
                        synchronized(RemovedSeriesCache.removedIds) { RemovedSeriesCache.removedIds.clear() }
                        repository.updateBookmarkStates()
                    }
                    // Launched as a separate coroutine, so the reload does not hold up collection
                    // of later user-state events.
                    6 -> viewModelScope.launch(Dispatchers.Main) {
                        repository.loadForYou()
                    }
                }
                // Events 4 and 6 run their branch above first, then also get this reset, which
                // zeroes the expiry time on every listed product.
                if (event == 1 || event == 2 || event == 4 || event == 6) {
                    try {
                        repository.state.value.discoverList.forEachIndexed { _, product ->
                            product.videoGetExpiredTime = 0L
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Runs after both collectors are launched, so content is requested as soon as the view
        // model is built.
        requestForYou()
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onResume() {
        if (isForYouVisible) {
            AnalyticsLogging.logAnalyticsEvent(ViuFirebaseAnalyticsScreenView.ShortsForYou())
            TrackingDimensions2.createEventFacade().screen_shortsForYou()
            AnalyticsLogger.logEvent("screen_view", LinkedHashMap<String, String>().apply {
                put("content_group", "Shorts - For You")
            })
        }
    }

    fun reset() {
        repository.pendingIds = null
        repository.state.value = DiscoverControllerUiState(0)
        repository.page = 0
        repository.hash = null
        repository.products = null
        repository.requestedIds.clear()
    }

    fun getDiscoverState(): StateFlow<DiscoverControllerUiState> {
        return repository.state.asStateFlow()
    }

    /**
     * Example: with totalCount 20 and 20 items loaded it returns early; with totalCount 0 it
     * always requests.
     */
    fun requestForYou() {
        val discoverState = getDiscoverState().value

        // 如果已请求到的数据量不少于总数就不再请求
        if ((discoverState.totalCount > 0) && (discoverState.totalCount <= discoverState.discoverList.size)) {
            return
        }

        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Scrolling is locked while loading; the empty flag is true only when nothing is
                // loaded yet.
                uiState.value = uiState.value.copy(
                    isDiscoverListEmpty = repository.state.value.discoverList.isEmpty(),
                    isUserScrollDisabled = true
                )
                repository.loadForYou()
                uiState.value = uiState.value.copy(
                    isDiscoverListEmpty = false,
                    isUserScrollDisabled = false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure only scrolling is re-enabled; isDiscoverListEmpty keeps the value it
                // had before the load.
                uiState.value = uiState.value.copy(isUserScrollDisabled = false)
            }
        }
    }
}
