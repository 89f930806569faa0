package unnamed


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BrowserViewModel(
    val repository: MicroDramaViewModel,
) : ViewModel(), PlaybackLifecycle {

    val uiState = MutableStateFlow(ShortsBrowserUiState(false))

    val flow = repository.events.asChannelFlow()

    var resumed = false

    init {
        viewModelScope.launch(Dispatchers.Main) {
            repository.events.collect {
                when (it) {
                    is Event.PlayShort -> {
                        // A replaceStack PlayShort only sets the browse page to be shown again on
                        // the next resume; it starts no playback.
                        resumed = false
                        if (it.replaceStack) {
                            resumed = true
                            return@collect
                        }
                        // Activity finish is suppressed before navigating to the short.
                        SessionManager2.get().suppressActivityFinish()
                        Navigator.get().playShort(it.manifest)
                    }

                    is BrowsePage -> showBrowsePage()
                }
            }
        }
    }

    fun showBrowsePage() {
        // The continue-watch fetch runs asynchronously; the screen tracking below does not wait
        // for it.
        viewModelScope.launch {
            repository.fetchContinueWatch()
        }
        ScreenViewTracker.track(ViuFirebaseAnalyticsScreenView.ShortsBrowse())
        TrackingDimensions2.createEventFacade().screen_shortsBrowse()
        val params = LinkedHashMap<String, String>()
        params["content_group"] = "Shorts - Browse"
        AnalyticsLogger.logEvent("screen_view", params)
    }

    override fun onRelease() {
        SessionManager2.instance = null
    }

    override fun onEnter() {}

    override fun onExit() {}

    override fun onResume() {
        SessionManager2.get().setActive(true)
        if (resumed) {
            showBrowsePage()
        }
    }

    override fun onPause() {
        // Pausing resets page state and clears continue-watch info. showBrowsePage fetches it
        // again on resume, but only when resumed is set.
        repository.pageState.updateState(null, PageState(0))
        repository.continueWatchInfo = null
    }
}
