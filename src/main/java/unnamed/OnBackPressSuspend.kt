/*
 * Each call to run sends VodScreenEvent.BackPress through MDVodFlowEvents.
 */
package unnamed

class OnBackPressSuspend {

    suspend fun run() {
        MDVodFlowEvents.sendEvent(
            VodScreenEvent.BackPress
        )
    }
}
