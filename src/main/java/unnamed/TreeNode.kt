package unnamed

class TreeNode(
    val depth: Int,
    children: ArrayList<TreeNode>,
) : BackPressHandler {
    val children: List<TreeNode> = children
    var startWeight: Float? = null
    var endWeight: Float? = null
    var startAnchor: vg8? = null
    var endAnchor: vg8? = null
    /**
     * Checks whether this node appears in its own children list.
     */
    override fun containsSelf(): Boolean {
        // Linear scan of children using equals.
        return children.contains(this)
    }
}
