/*
 * Presents the upstream state flow as a flow of Size values, wrapping each collector in a
 * SizeMappingCollector.
 */
package unnamed

class SizeMappingFlow(
    val upstream: MutableStateFlow<PackedFloatPair>
) : Flow<Size> {
    override suspend fun collect(collector: FlowCollector2<Size>) {
        upstream
            .collect(SizeMappingCollector(collector))
    }
}
