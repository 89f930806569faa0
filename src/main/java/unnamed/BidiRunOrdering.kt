/*
 * Orders nodes for traversal by rows and reading direction. collect walks the tree depth first and
 * adds each node that passes accept and is either a group or passes keep. It does not descend into
 * a group; the group's subtree is ordered separately through buildRuns and stored under the
 * group's id. buildRuns collects the children and merges nodes into rows by vertical overlap. It
 * then sorts the rows, sorts each row with the comparator for the layout direction, re-sorts the
 * whole list by sort index and finally splices in each group's stored ordering.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
object BidiRunOrdering {
    // Index 0 is used for right-to-left layouts, index 1 for left-to-right layouts.
    @JvmField
    val comparators: Array<Comparator<ReorderNode>> = Array(2) { index ->
        val boundsComparator: Comparator<ReorderNode> =
            if (index == 0) RtlBoundsComparator.instance else LtrBoundsComparator.instance
        // Bounds decide first; only when they compare equal does the coordinators' comparator
        // break the tie.
        val layoutComparator = Comparator<ReorderNode> { node1, node2 ->
            val result = boundsComparator.compare(node1, node2)
            if (result != 0) {
                result
            } else {
                NodeCoordinator.comparator.compare(node1.coordinator, node2.coordinator)
            }
        }
        // Nodes still equal after bounds and coordinator are ordered by id, so nodes with
        // different ids never compare as equal.
        Comparator<ReorderNode> { node1, node2 ->
            val result = layoutComparator.compare(node1, node2)
            if (result != 0) result else ComparisonUtils.compareValues(node1.id, node2.id)
        }
    }

    @JvmField
    val startComparator = StartComparator


    @JvmStatic
    fun collect(
        node: ReorderNode,
        list: ArrayList<ReorderNode>,
        accept: AcceptFilter,
        keep: KeepFilter,
        parentBrokeSemantics: IntKeyMap<List<ReorderNode>>,
    ) {
        val isGroup: Boolean = node.config.getOrElse(SemanticsProps.groupFlag, GroupFlagDefault.instance)
        // Because of short-circuiting, keep is invoked only for non-group nodes, and accept is
        // checked for every node that gets this far.
        if ((isGroup || keep.invoke(node) as Boolean) && accept.invoke(node) as Boolean) {
            list.add(node)
        }

        // A group is ordered on its own and inserted after its node later.
        if (isGroup) {
            parentBrokeSemantics.put(node.id, buildRuns(node, accept, keep, ReorderNode.childrenOf(7, node)))
            return
        }
        val children = ReorderNode.childrenOf(7, node)
        for (i in 0 until children.size) {
            collect(children[i], list, accept, keep, parentBrokeSemantics)
        }
    }

    @JvmStatic
    fun buildRuns(
        node: ReorderNode,
        accept: AcceptFilter,
        keep: KeepFilter,
        children: List<ReorderNode>,
    ): ArrayList<ReorderNode> {
        val parentBrokeSemantics = IntKeyMap<List<ReorderNode>>()
        val collected = ArrayList<ReorderNode>()
        for (i in 0 until children.size) {
            collect(children[i], collected, accept, keep, parentBrokeSemantics)
        }
        val isRtl = node.coordinator.layoutDirection == LayoutDirection.Rtl

        // Nodes whose vertical extents overlap an existing row join that row.
        val nodesAndBoundsMixedAxis = ArrayList<Pair<FocusRect, MutableList<ReorderNode>>>(collected.size / 2)
        for (i in 0 until collected.size) {
            val current = collected[i]
            var merged = false
            if (i != 0) {
                val top = current.bounds().top
                val bottom = current.bounds().bottom
                // A node whose top is at or below its bottom has no height, so it never joins a
                // row and always starts its own.
                val isEmpty = top >= bottom
                val lastRow = nodesAndBoundsMixedAxis.size - 1
                for (j in 0..lastRow) {
                    val rowBounds = nodesAndBoundsMixedAxis[j].first
                    val rowTop = rowBounds.top
                    val rowBottom = rowBounds.bottom
                    // Example: a row spanning 0 to 10 and a node spanning 5 to 20 overlap, since
                    // max(5,0)=5 is below min(20,10)=10. The row narrows to 5..10, so later nodes
                    // must overlap that intersection, and the first matching row wins.
                    if (!isEmpty && !(rowTop >= rowBottom) && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                        val newBounds = FocusRect(
                            Math.max(rowBounds.left, 0f),
                            Math.max(rowBounds.top, top),
                            Math.min(rowBounds.right, Float.POSITIVE_INFINITY),
                            Math.min(rowBottom, bottom),
                        )
                        nodesAndBoundsMixedAxis[j] = Pair(newBounds, nodesAndBoundsMixedAxis[j].second)
                        nodesAndBoundsMixedAxis[j].second.add(current)
                        merged = true
                        break
                    }
                }
            }
            if (!merged) {
                val bounds = current.bounds()
                nodesAndBoundsMixedAxis.add(Pair(bounds, ListConverter.mutableListOf(current)))
            }
        }

        // Rows are put in order first, and then each row's members are ordered below, before being
        // appended in row order.
        ListUtils2.sortWith(nodesAndBoundsMixedAxis, RowComparator.instance)

        val result = ArrayList<ReorderNode>()
        val comparator = comparators[if (isRtl) 0 else 1]
        for (k in 0 until nodesAndBoundsMixedAxis.size) {
            val pair = nodesAndBoundsMixedAxis[k]
            ListUtils2.sortWith(pair.second, comparator)
            result.addAll(pair.second)
        }
        // This sort runs over the whole flattened list, so it can move nodes across rows.
        ListUtils2.sortWith(result, ComparatorAdapter(startComparator))

        // Insert each group's own ordering after its node; the node itself is dropped if not kept.
        var index = 0
        // Example: with [A,G,B] and G kept with stored children [x,y], index moves to 2 and x,y
        // are inserted there, giving [A,G,x,y,B]. Index then jumps to 4, so inserted nodes are
        // never rescanned.
        while (index <= result.size - 1) {
            val subChildrenOfBrokenSemanticsNode = parentBrokeSemantics.get(result[index].id)
            if (subChildrenOfBrokenSemanticsNode != null) {
                // A group node that fails keep is removed, and its children take its slot;
                // otherwise the children follow it.
                if (!(keep.invoke(result[index]) as Boolean)) {
                    result.removeAt(index)
                } else {
                    index++
                }
                result.addAll(index, subChildrenOfBrokenSemanticsNode)
                index += subChildrenOfBrokenSemanticsNode.size
                continue
            }
            index++
        }
        return result
    }
}
