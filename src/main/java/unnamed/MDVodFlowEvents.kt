package unnamed

object MDVodFlowEvents {
    private val events = CoroutineSupport.createSharedBuffer(0, 8, OverflowStrategy.DROP_OLDEST)

    val scope = FlowConversions.asReadOnly(events)

    suspend fun sendEvent(event: VodFlowEvent) {
        // Exceptions are printed, not rethrown; emit runs only when tryEmit refuses the event.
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
