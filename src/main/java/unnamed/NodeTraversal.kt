/*
 * Climbs parent links from the node's delegate to the top, then returns that root's outer node as
 * a LayoutNode.
 */
package unnamed

object NodeTraversal {

    @JvmStatic
    fun findRootNode(node: LayoutNode): LayoutNode {
        var start = node.delegate.node
        while (start.parentNode()?.root != null) {
            start = start.parentNode()?.root!!
        }
        return start.nodes.outer.toLayoutNode()
    }
}
