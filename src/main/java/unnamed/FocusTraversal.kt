/*
 * Builds a keyboard focus order for a view tree and looks up forward-focus targets.
 * collectFocusables walks the tree depth first and sorts each group's children into rows, top to
 * bottom, then by layout direction within a row. The sort uses the rect pool, map and comparators
 * held in FocusTraversalState, so calls must not overlap. findNextFocus and its helpers search
 * outward from a root through its ancestors, scanning each ancestor's subtree while skipping the
 * child already scanned, and stop once start has been searched.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.util.Arrays

object FocusTraversal {
    @JvmStatic
    fun collectFocusables(list: ArrayList<View>, categoryView: View, isTouch: Boolean) {
        // A view counts as focusable only if its visibility is 0 and it is focusable, enabled and
        // has non-zero width and height; in touch mode it must also be focusable in touch mode.
        val focusable = categoryView.visibility == 0 && categoryView.isFocusable && categoryView.isEnabled && categoryView.width > 0 && categoryView.height > 0 && (!isTouch || categoryView.isFocusableInTouchMode)

        if (categoryView is ViewGroup) {
            // List size before the descendants are added; if it is unchanged at the end, no
            // descendant was collected.
            val originalSize = list.size
            // With descendantFocusability 131072 the group is listed before its descendants; with
            // any other value it can only be added after them, as a fallback.
            val isAfterDescendants = categoryView.descendantFocusability == 131072
            if (focusable && isAfterDescendants) {
                list.add(categoryView)
            }

            // With the value 393216 the children are not visited, so none of them is collected.
            if (categoryView.descendantFocusability != 393216) {
                val children = Array(categoryView.childCount) { categoryView.getChildAt(it) }
                val isRtl = categoryView.layoutDirection == 1
                val rowComparator = FocusTraversalState.rowComparator
                val rectPool = FocusTraversalState.rectPool
                val rectMap = FocusTraversalState.rectMap

                val childCount = children.size
                // A single child needs no ordering, so the rect bookkeeping and sorting are
                // skipped for fewer than two children.
                if (childCount >= 2) {
                    // Grows the shared pool to at least childCount rects; for example, a pool of 3
                    // rects and 5 children adds 2.
                    val poolSize = childCount - rectPool.size
                    for (idx in 0 until poolSize) {
                        rectPool.add(Rect())
                    }

                    for (child in children) {
                        // Hands out pool rects in turn from poolIndex, which is 0 here because it
                        // is reset after every sort.
                        val index = FocusTraversalState.poolIndex++
                        val rect = rectPool[index]
                        child.getDrawingRect(rect)
                        // Maps each child's rect into this group's coordinates so that all
                        // siblings are compared in the same space.
                        categoryView.offsetDescendantRectToMyCoords(child, rect)
                        rectMap.put(child, rect)
                    }

                    // Order children top to bottom, then sort each row by layout direction
                    val comparator = FocusTraversalState.viewComparator
                    if (children.size > 1) {
                        Arrays.sort(children, comparator)
                    }

                    // currentTop is the lowest bottom edge seen in the current row; a child whose
                    // top reaches it starts a new row.
                    var currentTop = rectMap[children[0]]!!.bottom
                    // Stores -1 for a right-to-left layout and 1 otherwise in the shared state
                    // before the row sorts run.
                    FocusTraversalState.sortDirection = if (isRtl) -1 else 1
                    var rowStart = 0

                    for (i in children.indices) {
                        val rect = rectMap[children[i]]
                        // Example: a row whose lowest bottom is 100; a child with top 100 starts a
                        // new row, while a child with top 80 and bottom 120 joins the row and
                        // moves currentTop to 120.
                        if (rect!!.top >= currentTop) {
                            // The range from rowStart up to i is the finished row; rows with a
                            // single child are left as they are.
                            if (i - rowStart > 1) {
                                ArrayUtils.sortRange(children, rowComparator, rowStart, i)
                            }
                            currentTop = rect.bottom
                            rowStart = i
                        } else {
                            currentTop = Math.max(currentTop, rect.bottom)
                        }
                    }

                    // The last row is never closed by a later top edge, so it is sorted here.
                    if (children.size - rowStart > 1) {
                        ArrayUtils.sortRange(children, rowComparator, rowStart, children.size)
                    }

                    // Resetting before the recursion lets each child's own call reuse the pool
                    // from index 0 with an empty map.
                    FocusTraversalState.poolIndex = 0
                    rectMap.clear()
                }

                for (child in children) {
                    collectFocusables(list, child, isTouch)
                }
            }

            // A group that was not listed first is added only when none of its descendants was
            // collected, so focusable children take precedence over it.
            if (focusable && !isAfterDescendants && originalSize == list.size) {
                list.add(categoryView)
            }
        } else if (focusable) {
            list.add(categoryView)
        }
    }

    /**
     * Direction 1 requires root to have an id and looks for a view whose forward-focus chain
     * resolves back to root; direction 2 looks up root's nextFocusForwardId; any other direction
     * returns null.
     */
    @JvmStatic
    fun findNextFocus(root: View, start: View?, direction: Int): View? {
        if (direction == 1) {
            val startId = root.id
            if (startId == -1) return null
            return findFirstFocusableInTree(root, start)
        }
        if (direction == 2) {
            val nextFocusId = root.nextFocusForwardId
            if (nextFocusId == -1) return null
            return findNextFocusInTree(root, nextFocusId, start)
        }
        return null
    }

    private fun findNextFocusInTree(root: View, filterId: Int, start: View?): View? {
        // Searches root's subtree, then each ancestor's subtree, for a view matched by
        // ViewIdMatcher with filterId; stops after searching start or at a parent that is not a
        // View.
        val filter = ViewIdMatcher(filterId)
        var exclude: View? = null
        var current = root
        while (true) {
            val found = findMatchingDescendant(current, filter, exclude)
            if (found != null) return found
            // start bounds the outward walk: once its subtree has been searched without a match,
            // the result is null.
            if (current === start) return null
            val parent = current.parent ?: return null
            if (parent !is View) return null
            // Excluding the node just left keeps the parent's search from scanning that subtree a
            // second time.
            exclude = current
            current = parent as View
        }
    }

    private fun findFirstFocusableInTree(root: View, start: View?): View? {
        // Matches a view whose forward focus target resolves back to the root
        val predicate: (View) -> Boolean = { view ->
            val filter = ViewIdMatcher(view.nextFocusForwardId)
            var result: View? = null
            var exclude: View? = null
            var current = view
            while (true) {
                val found = findMatchingDescendant(current, filter, exclude)
                // Reaching start ends this inner walk with whatever was found there, which may be
                // null, so the candidate fails the test.
                if (found != null || current === start) {
                    result = found
                    break
                }
                val parent = current.parent ?: break
                if (parent !is View) break
                exclude = current
                current = parent as View
            }
            result === root
        }

        var exclude: View? = null
        var current = root
        while (true) {
            // The outer walk has the same shape as findNextFocusInTree, but it tests each view
            // with the predicate instead of an id.
            val found = findMatchingDescendant(current, predicate, exclude)
            if (found != null) return found
            if (current === start) return null
            val parent = current.parent ?: return null
            if (parent !is View) return null
            exclude = current
            current = parent as View
        }
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then its children in index
     * order; the whole subtree of exclude is skipped, but only when it appears as a child.
     */
    @JvmStatic
    fun findMatchingDescendant(view: View, predicate: (View) -> Boolean, exclude: View?): View? {
        if (predicate(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child !== exclude) {
                    val found = findMatchingDescendant(child, predicate, exclude)
                    if (found != null) return found
                }
            }
        }
        return null
    }
}
