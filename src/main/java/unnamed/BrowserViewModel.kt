/*
 * Turns navigation directives from the shared MicroDramaViewModel into screen changes and
 * analytics, and reacts to playback lifecycle calls. The init collector runs on the main
 * dispatcher for the view model's lifetime. A PlayShort with replaceStack only sets resumed; any
 * other PlayShort deactivates the session and opens the short. BrowsePage logs the browse screen.
 * onResume reactivates the session and repeats showBrowsePage when resumed was set, and onPause
 * clears the repository's page state and continue-watch info.
 */
package unnamed


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asSharedFlow

class BrowserViewModel(
    val repository: MicroDramaViewModel,
) : ViewModel(), PlaybackLifecycle {

    val uiState = MutableStateFlow(ShortsBrowserUiState(false))

    val flow = repository.events.asSharedFlow()

    /**
     * Only a replaceStack PlayShort sets this, and every other PlayShort clears it; onResume reads
     * it.
     */
    var resumed = false

    init {
        viewModelScope.launch(Dispatchers.Main) {
            repository.events.collect {
                when (it) {
                    is NavDirective.PlayShort -> {
                        resumed = false
                        if (it.replaceStack) {
                            resumed = true
                            // return@collect ends the handling of this one event, not the whole
                            // collection.
                            return@collect
                        }
                        SessionManager2.getInstance().setActive(false)
                        Navigator.playShort(it.manifest)
                    }

                    is NavDirective.BrowsePage -> showBrowsePage()
                }
            }
        }
    }

    fun showBrowsePage() {
        viewModelScope.launch {
            repository.fetchContinueWatch()
        }
        AnalyticsLogging.logAnalyticsEvent(ViuFirebaseAnalyticsScreenView.ShortsBrowse())
        TrackingDimensions2.createEventFacade().screen_shortsBrowse()
        val params = LinkedHashMap<String, String>()
        params["content_group"] = "Shorts - Browse"
        AnalyticsLogger.logEvent("screen_view", params)
    }

    override fun onRelease() {
        SessionManager2.currentAd = null
    }

    override fun onEnter() {}

    override fun onExit() {}

    override fun onResume() {
        SessionManager2.getInstance().setActive(true)
        if (resumed) {
            showBrowsePage()
        }
    }

    override fun onPause() {
        repository.pageState.value = PageState()
        repository.continueWatchInfo = null
    }
}
