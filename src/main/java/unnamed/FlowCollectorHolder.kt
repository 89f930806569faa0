/*
 * Wraps a flow state; collectWithResume collects it and throws if collection ever finishes.
 */
package unnamed

class FlowCollectorHolder(val state: Any?) {
    constructor(size: Int) : this(StateFlowFactory.create(IntArray(size)))

    suspend fun collectWithResume(c: FlowCollector<Any?>): Nothing {
        val flow: Flow<*> = state as Flow<*>
        flow.collect(c)
        error("Flow collection completed normally")
    }
}
