package unnamed

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the static ad view on the main thread and stores it in the UI state.
suspend fun BrowserShowAllViewModel.loadStaticAd() {
    val loader = adLoader
    val view: View? = withContext(Dispatchers.Main) { loader.createAdView() }
    // A null view leaves the state unchanged, so any earlier bannerAdView remains in place.
    if (view != null) {
        val current = state.value
        state.value = current.copy(bannerAdView = view)
    }
}
