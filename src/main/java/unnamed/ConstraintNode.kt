/*
 * Keeps a list of pointer-node children, sends each event to all of them and drops those left with
 * no pointer ids.
 */
package unnamed

open class PointerNodeParent {
    val children = ComposeStateSink<PointerNode>(arrayOfNulls(16))
    val parents = NodeRegistry<PointerNodeParent>(10)

    /**
     * Every child is dispatched, even after one returns true; the result is true if any did, and
     * false when there are no children.
     */
    open fun evaluate(query: PointerChangeMap<PointerInputChange>, instructions: NodeCoordinates, event: PointerDispatchEvent, flag: Boolean): Boolean {
        val content = children.content
        val size = children.size
        var isBlocked = false
        for (i in 0 until size) {
            val child = content[i] as PointerNode
            val childBlocked = child.dispatch(query, instructions, event, flag)
            if (childBlocked) isBlocked = true
        }
        return isBlocked
    }

    open fun removeSatisfied(event: PointerDispatchEvent) {
        // Walks backwards so that removeAt does not shift indices not yet visited.
        for (i in children.size - 1 downTo 0) {
            val child = children.content[i] as PointerNode
            if (child.pointerIds.size == 0) children.removeAt(i)
        }
    }
}
