/*
 * Holds the ad view state for a screen: adViewState starts with an empty AdItemState and is
 * watched by an AdStateObserver launched on the main dispatcher at construction. onCleared
 * destroys any AdFrameLayout found there and drops adSize, and the lifecycle callbacks do nothing.
 */
package unnamed


import androidx.lifecycle.ViewModel
import android.view.View
import com.dratatix.tv.lib.view.ad.AdFrameLayout

class AdContainerViewModel(val microDramaViewModel: MicroDramaViewModel) : ViewModel(), LifecyclCallback {
    var adSize: AdsPressizeParsero? = AdsPressizeParsero(0, 0)
    val adViewState: MutableStateFlow<AdItemState>

    override fun onCleared() {
        val adView: View? = this.adViewState.value.view
        if (adView is AdFrameLayout) {
            adView.destroyAllAdView()
        }
        this.adSize = null
    }

    init {
        this.adViewState = MutableStateFlow<AdItemState>(AdItemState(null))
        // The observer is given this view model, so it can read and update adViewState, and it is
        // cancelled along with viewModelScope.
        viewModelScope.launch(Dispatchers.Main, block = AdStateObserver(this, null))
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
