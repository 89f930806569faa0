package unnamed

/**
 * Applies changes to a tree of nodes of type [N].
 */
interface NodeApplier<N> {
    /** The current node. This is either the root or the result of [down]. */
    val current: N

    /**
     * Called right before a set of changes is applied.
     */
    fun onBeginChanges() {}

    /**
     * Called right after a set of changes is applied.
     */
    fun onEndChanges() {
        (current as? RememberedNode)?.onChangesApplied()
    }

    /** Removes [count] nodes starting at [index]. */
    fun remove(index: Int, count: Int)

    /** Removes every node in the tree. */
    fun clear()

    /** Moves [count] nodes from one index to another. */
    fun move(from: Int, to: Int, count: Int)

    /** Inserts a node in the bottom up direction. */
    fun insertBottomUp(index: Int, instance: N)

    /** Inserts a node in the top down direction. */
    fun insertTopDown(index: Int, instance: N)

    /** Descends into [node]. */
    fun down(node: N)

    /** Moves back up one level. */
    fun up()

    /** Invokes [block] with the [current] node and [data]. */
    fun applyToNode(data: Any?, block: (N, Any?) -> Unit) {
        // The default hands block whatever current is at call time. down and up change which node
        // that is. By default onEndChanges notifies current only if it is a RememberedNode.
        block.invoke(current, data)
    }
}
