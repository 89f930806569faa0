package unnamed

/**
 * A stream of values that are delivered to a [FlowCollector2] when collected.
 */
public interface Flow<out T> {

    /**
     * Collects the values of this flow with [collector].
     */
    public suspend fun collect(collector: FlowCollector2<in T>)
}
