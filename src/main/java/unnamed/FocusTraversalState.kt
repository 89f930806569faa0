/*
 * Shared mutable scratch state for FocusTraversal.collectFocusables: a reusable rect pool with its
 * next index, a view-to-rect map, the row sort direction and the two comparators used for sorting.
 */
package unnamed

import android.graphics.Rect
import android.view.View

object FocusTraversalState {
    @JvmField
    val rectPool = ObjectPool<Rect>(null)
    @JvmField
    var poolIndex: Int = 0
    @JvmField
    val rectMap = KeyedLookup<View, Rect>()
    @JvmField
    var sortDirection: Int = 1
    @JvmField
    val viewComparator = ViewComparator()
    @JvmField
    val rowComparator = RowComparator()
}
