/*
 * When invoked, measures the holder scope's current measure node using the stored constraints.
 */
package unnamed

class LayoutMeasureAction(
    val holder: LayoutHolder,
    val constraints: Long
) : (() -> Unit) {

    override fun invoke() {
        holder.scope.getCurrentNode().getMeasureNode().measure(constraints)
    }
}
