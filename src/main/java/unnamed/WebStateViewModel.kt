package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * State of the privacy-consent page: the page address (built once for this screen) and the
 * page's request to close, which the fragment showing it answers by leaving.
 */
open class WebStateViewModel(application: Application) : AndroidViewModel(application) {
    val url: String = PdpaUrlBuilder.build(application)

    private val closeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeEvents: SharedFlow<Unit> = closeRequests

    /** The page answered the consent (agreed or later): the page is to close. */
    suspend fun closePdpaConsent() {
        closeRequests.emit(Unit)
    }
}
