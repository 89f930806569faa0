package unnamed

/**
 * Flow that collects [upstream] through a collector applying [transform].
 */
class TransformingFlow(
    val upstream: Flow,
    val transform: Function2<Any?, Any?, Any?>
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        // Each collect call gets a fresh state, so separate collectors never share it.
        val state = MutableRef()
        val transformingCollector = TransformingCollector(state, collector, transform)
        upstream.collect(transformingCollector)
    }
}
