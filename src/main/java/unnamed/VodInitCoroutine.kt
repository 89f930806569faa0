/*
 * Reads the ad flag and then the device type on the IO dispatcher, one after the other, and stores
 * both in the UI state.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MDVodViewModel.initializeVod() {
    val showAd = withContext(Dispatchers.IO) { UserUtils.isShowAds() }
    val isPhone = withContext(Dispatchers.IO) { deviceInfo.runSuspend() }

    _uiState.value =
        _uiState.value.copyState(
            isPhone = isPhone,
            isShowAd = showAd
        )
}
