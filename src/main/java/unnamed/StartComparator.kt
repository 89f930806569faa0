/*
 * Compares two nodes by their sortIndex config value, read as a Number and compared as floats.
 * Each side falls back to its own default object when the value is absent.
 */
package unnamed

object StartComparator : Function2<ReorderNode, ReorderNode, Int> {
    override fun invoke(node1: ReorderNode, node2: ReorderNode): Int {
        val key = SemanticsProps.sortIndex
        return (node1.config.getOrElse(key, FirstSortIndexDefault.instance) as Number).toFloat()
            .compareTo(
                (node2.config.getOrElse(key, SecondSortIndexDefault.instance) as Number).toFloat()
            )
    }
}
