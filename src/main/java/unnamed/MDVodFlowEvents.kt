/*
 * Process-wide event bus: callers send UI events through sendEvent and subscribers read them from
 * scope.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object MDVodFlowEvents {
    /**
     * With no replay, subscribers only see events sent after they subscribe. Up to 8 events wait
     * for slow collectors, after which the oldest is dropped.
     */
    private val events = MutableSharedFlow<MDVodUiEvent>(0, 8, BufferOverflow.DROP_OLDEST)

    val scope = events.asSharedFlow()

    suspend fun sendEvent(event: MDVodUiEvent) {
        try {
            events.let { flow ->
                if (!flow.tryEmit(event)) {
                    flow.emit(event)
                }
            }
        } catch (e: Exception) {
            println("Event emission failed: $event, error: $e")
        }
    }
}
