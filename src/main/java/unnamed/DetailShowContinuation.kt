/*
 * Sends a detail show-or-hide event carrying isVisible each time invoke runs.
 */
package unnamed

class DetailShowContinuation(private val isVisible: Boolean) {

    suspend fun invoke() {
        MDVodFlowEvents.sendEvent(MDVodUiEvent.DetailShowOrHideEvent(isVisible))
    }
}
