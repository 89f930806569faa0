package unnamed

import android.os.Bundle

/** Emits a navigation event carrying [args] on the view model's event flow. */
class BrowserShowAllOnGoNewScreenContinuation(
    val viewModel: BrowserShowAllViewModel,
    val args: Bundle,
) {
    /**
     * Must be called from a coroutine, since emitting the event may suspend.
     */
    suspend fun emitNavigation() {
        viewModel.navigation.emit(NavigationEvent2.OnNav(args))
    }
}
