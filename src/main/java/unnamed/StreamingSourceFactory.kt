/*
 * LineProvider subclass that changes only createLine, which builds each MeasuredLine from the
 * given size, items and span data plus the parent passed at construction.
 */
package unnamed

class StreamingSourceFactory(
    val parent: MeasureResult2,
    i2: Int,
    i3: Int,
    itemProvider: MeasuredItemProvider,
    dataSource: DataSource2
) : LineProvider(parent, i2, i3, itemProvider, dataSource) {
    override fun createLine(
        mainAxisSize: Int,
        items: Array<LazyItemPlacement>,
        beforePages: List<SpanInfo>,
        afterPages: Int
    ): MeasuredLine = MeasuredLine(mainAxisSize, items, parent, beforePages, afterPages)
}
