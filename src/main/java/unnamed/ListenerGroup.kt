/*
 * Holds a tree of listeners: children mixes listeners with nested ListenerGroup instances, and
 * null means no children.
 */
package unnamed

class ListenerGroup {
    @JvmField
    var children: ArrayList<Any>? = null

    /**
     * Searches depth-first and returns true once any child equals listener or a nested group
     * contains it; null or empty children give false.
     */
    fun contains(listener: Listener): Boolean
    {
        var childs = this.children
        if (childs != null)
        {
            var index = 0
            var size = childs.size
            if (size <= index)
            {
                return false
            }
            else
            {
                do
                {
                    var bitSize = childs.get(index)
                    if (bitSize != listener && (bitSize !is ListenerGroup || !bitSize.contains(listener)))
                    {
                        index = index + 1
                        if (index >= size)
                        {
                            return false
                        }
                        continue
                    }
                    else
                    {
                        return true
                    }
                } while (true)
            }
        }
        else
        {
            return false
        }
    }

    /**
     * Follows the last ListenerGroup child at each level; for children [A, G1, B, G2] it descends
     * into G2 and returns G2 if G2 has no group child. Returns this when there is none.
     */
    fun findDeepestGroup(): ListenerGroup {
        var childsArray = children
        var nestedGroup = if (childsArray != null) {
            var deepest: Any? = null
            val iter = childsArray.reversed().iterator()

            while (iter.hasNext()) {
                val item = iter.next()
                if (item is ListenerGroup) {
                    deepest = item
                    break
                }
            }

            (if (deepest is ListenerGroup) deepest else null)?.findDeepestGroup()
        } else {
            null
        }
        return nestedGroup ?: this
    }


    /**
     * Walks from the last index down, so removeAt never shifts an unvisited element; direct
     * children match by identity. A nested group is dropped when its remove returns false, meaning
     * it emptied. Returns false only when this group ends empty, which also resets children to
     * null; null children from the start return true.
     */
    fun remove(listener: Listener): Boolean {

        var childs = this.children
        return if (childs != null) {
            var i = childs.size - 1
            var hasChild = i >= 0
            while (hasChild) {
                val item = childs.get(i)
                var child: ListenerGroup? = if (item is ListenerGroup) item else null
                if (child != null) {
                    if (!child!!.remove(listener)) {
                        childs.removeAt(i)
                    }
                } else if (item === listener) {
                    childs.removeAt(i)
                }
                if (--i >= 0) {
                } else {
                    break
                }
            }
            if (children?.isEmpty() == true) {
                this.children = null
                false
            } else {
                true
            }
        } else {
            true
        }
    }
}
