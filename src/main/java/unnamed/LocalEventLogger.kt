package unnamed

/**
 * Keeps the analytics events the app logged, newest last, so they can be looked at on the device
 * (and read back by tests). Holds at most [MAX_EVENTS]; older ones are dropped.
 */
object LocalEventLogger {
    const val MAX_EVENTS = 500

    data class LoggedEvent(val name: String, val params: Map<String, Any?>, val time: Long)

    private val events = ArrayList<LoggedEvent>()

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) {
        synchronized(events) {
            events.add(LoggedEvent(name, LinkedHashMap(params), System.currentTimeMillis()))
            if (events.size > MAX_EVENTS) {
                events.removeAt(0)
            }
        }
    }

    @JvmStatic
    fun getEvents(): List<LoggedEvent> = synchronized(events) { ArrayList(events) }

    @JvmStatic
    fun clear() {
        synchronized(events) { events.clear() }
    }
}
