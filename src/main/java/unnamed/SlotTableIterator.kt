/*
 * Walks the children of a group's source information and turns each one into either a slot group
 * or a nested source-info group. A null children list counts as empty in hasNext.
 */
package unnamed

class SlotTableIterator(
    val group: androidx.compose.runtime.g,
    val depth: Int,
    val groupInfo: ListenerGroup,
    set: GroupPath
) : Iterator<Any?> {
    var position = 0
    val slotCount = group.o

    override fun hasNext(): Boolean {
        return groupInfo.children?.let { position < it.size } ?: false
    }

    override fun next(): Any? {
        val child = groupInfo.children?.let { it[position++] }
        return if (child is GroupAnchor) {
            SlotGroup(group, child.location, slotCount)
        } else if (child is ListenerGroup) {
            val childSet = ChildGroupPath()
            SourceInfoGroup(
                group,
                depth,
                child,
                childSet
            )
        } else {
            // Children of any other kind, or a null child list reached through next, end in this
            // error call.
            androidx.compose.runtime.c.c("Unexpected group information structure")
        }
    }
}
