package unnamed

/** An analytics event: its name and its parameters, as logged by AnalyticsLogging. */
interface AnalyticsEvent2 {
    val eventName: String

    fun asMap(): Map<String, Any?>
}
