/*
 * Picks the next view to receive focus, given a starting view, a direction and a root group.
 * Forward and backward moves sort the candidates with FocusSorter, which groups views chained by
 * next-focus-forward ids, and then step through the list with wraparound. Arrow directions work in
 * root coordinates and keep the candidate that isBetterCandidate prefers. findNextFocusInGroup
 * first follows FocusTraversal links and falls back to collecting focusables for findNextFocus.
 * Every call reuses the same scratch rects, sorter and list, so calls on one instance must not
 * overlap; fufThreadLocal gives each thread its own instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Collections

@SuppressLint("WrongConstant")
class FocusFinder {

    private val mFocusedRect = Rect()
    private val mBestCandidateRect = Rect()
    private val mOtherRect = Rect()
    private val mTempList = FocusSorter(FocusTree())
    private val mFocusables = ArrayList<View>()

    @Suppress("MemberVisibilityCanBePrivate")
    fun findNextFocus(direction: Int, previouslyFocusedRect: Rect?, focused: View?, root: ViewGroup, focusables: ArrayList<View>): View? {
        // Without a focused view, the search starts from previouslyFocusedRect or from a zero-size
        // rect at a scroll corner. That corner is the top-left for RIGHT, DOWN and left-to-right
        // FORWARD, and the bottom-right for LEFT, UP and left-to-right BACKWARD; RTL swaps FORWARD
        // and BACKWARD.
        val focusedRect = mFocusedRect
        if (focused != null) {
            focused.getFocusedRect(focusedRect)
            // Converts the focused rect into root coordinates so it can be compared with candidate
            // rects converted the same way.
            root.offsetDescendantRectToMyCoords(focused, focusedRect)
        } else {
            val scrollY: Int

            val scrollX: Int

            if (previouslyFocusedRect != null) {
                focusedRect.set(previouslyFocusedRect)
            } else {
                when (direction) {
                    View.FOCUS_BACKWARD -> if (root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        scrollY = root.scrollY
                        scrollX = root.scrollX
                        focusedRect.set(scrollX, scrollY, scrollX, scrollY)
                    } else {
                        setRectToBottomRight(root, focusedRect)
                    }

                    View.FOCUS_FORWARD -> if (root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        setRectToBottomRight(root, focusedRect)
                    } else {
                        scrollY = root.scrollY
                        scrollX = root.scrollX
                        focusedRect.set(scrollX, scrollY, scrollX, scrollY)
                    }

                    View.FOCUS_LEFT, View.FOCUS_UP -> setRectToBottomRight(root, focusedRect)
                    View.FOCUS_RIGHT, View.FOCUS_DOWN -> {
                        scrollY = root.scrollY
                        scrollX = root.scrollX
                        focusedRect.set(scrollX, scrollY, scrollX, scrollY)
                    }
                }
            }
        }

        when (direction) {
            View.FOCUS_FORWARD, View.FOCUS_BACKWARD -> {
                val sorter = mTempList
                try {
                    sorter.buildFocusOrder(focusables, root)
                    // Collections.sort is stable, so views the sorter calls equal keep their
                    // incoming order. The sorter's maps are cleared in finally even if sorting
                    // throws.
                    Collections.sort(focusables, sorter)
                } finally {
                    sorter.clear()
                }

                val count = focusables.size
                // Zero or one candidate always yields null, even when the single candidate is not
                // the focused view.
                if (count < 2) {
                    return null
                }

                // Moves one place with wraparound. With [a, b, c], backward from a gives c and
                // forward from c gives a. A null or absent focused view gives the last element
                // going backward and the first going forward.
                return if (direction == View.FOCUS_BACKWARD) {
                    if (focused != null) {
                        val index = focusables.indexOf(focused)
                        if (index > 0) {
                            focusables[index - 1]
                        } else focusables[count - 1]
                    } else focusables[count - 1]
                } else {
                    if (focused != null) {
                        val lastIndexOf = focusables.lastIndexOf(focused)
                        if (lastIndexOf >= 0 && lastIndexOf + 1 < count) {
                            focusables[lastIndexOf + 1]
                        } else focusables[0]
                    } else focusables[0]
                } ?: focusables[count - 1]
            }

            View.FOCUS_LEFT, View.FOCUS_UP, View.FOCUS_RIGHT, View.FOCUS_DOWN -> {
                return findNextFocusByRect(
                    direction, focusedRect, focused, root, focusables
                )
            }
        }

        // Any direction other than the six handled ones is logged and yields null.
        Logger3.warn("Unknown direction: $direction")
        return null
    }

    fun findNextFocusInGroup(direction: Int, focused: View?, base: ViewGroup): View? {
        var secondaryIds: ViewGroup = base
        if (focused != null && focused !== base) {
            // A touchscreen-blocking ancestor inside the base becomes the search root.
            var touchBlockingSelf: ViewGroup? = null

            var parent = focused.parent
            // Walks up from focused. The outermost touchscreen-blocking ancestor below base
            // becomes the search root, but only if the walk reaches base and the device has a
            // touchscreen.
            while (parent is ViewGroup) {
                if (parent === base) {
                    if (touchBlockingSelf != null) {
                        secondaryIds = touchBlockingSelf
                    }
                    break
                }
                if (parent.touchscreenBlocksFocus &&
                    focused.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                ) {
                    touchBlockingSelf = parent
                }
                parent = parent.parent
            }
        }
        // Follow the traversal order; a second walker at half speed detects cycles.
        val try1 = FocusTraversal.findNextFocus(focused, secondaryIds, direction)
        var try1My = try1
        var try2My: View? = try1
        var chk1Flag = true
        var failSafe: View? = null

        while (try1My != null) {
            // Takes the first linked view that is focusable, visible and, in touch mode, focusable
            // in touch mode.
            if ((try1My.isFocusable && try1My.visibility == View.VISIBLE) &&
                (!try1My.isInTouchMode || try1My.isFocusableInTouchMode)
            ) {
                failSafe = try1My
                break
            }
            try1My = FocusTraversal.findNextFocus(try1My, secondaryIds, direction)
            chk1Flag = !chk1Flag
            // try2My advances only every second step. If the chain loops, the faster walker lands
            // on it and the search stops instead of spinning.
            if (chk1Flag) {
                try2My = try2My?.let { FocusTraversal.findNextFocus(it, secondaryIds, direction) }

                if (try2My === try1My) {
                    break
                }
            }
        }

        if (failSafe != null) {
            return failSafe
        }

        try {
            mFocusables.clear()

            // From API 26 the platform addFocusables collects candidates with the touch-mode flag;
            // earlier versions use FocusTraversal.collectFocusables with the same touch-mode
            // choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                secondaryIds.addFocusables(
                    mFocusables,
                    direction,
                    if (secondaryIds.isInTouchMode) View.FOCUSABLES_TOUCH_MODE else 0
                )
            } else {
                FocusTraversal.collectFocusables(mFocusables, secondaryIds, secondaryIds.isInTouchMode)
            }

            if (mFocusables.isNotEmpty()) {
                // Passes the collected list to findNextFocus with no prior rect. The finally block
                // empties mFocusables so no views stay referenced after the call.
                failSafe = findNextFocus(direction, null, focused, secondaryIds, mFocusables)
            }

            return failSafe
        } finally {
            mFocusables.clear()
        }
    }

    /**
     * The starting best rect is the focused rect moved just past itself on the opposite side. For
     * FOCUS_RIGHT from (100, 0, 150, 20) it becomes (49, 0, 99, 20), so a view on the wanted side
     * can beat it. Returns the last candidate that won, or null when none did.
     */
    fun findNextFocusByRect(direction: Int, previouslyFocusedRect: Rect, preferredFocusView: View?, rootView: ViewGroup, focusables: ArrayList<View>): View? {
        val mBestCandidateRect = mBestCandidateRect
        mBestCandidateRect.set(previouslyFocusedRect)
        when (direction) {
            View.FOCUS_LEFT -> mBestCandidateRect.offset(previouslyFocusedRect.width() + 1, 0)
            View.FOCUS_UP -> mBestCandidateRect.offset(0, previouslyFocusedRect.height() + 1)
            View.FOCUS_RIGHT -> mBestCandidateRect.offset(-(previouslyFocusedRect.width() + 1), 0)
            View.FOCUS_DOWN -> mBestCandidateRect.offset(0, -(previouslyFocusedRect.height() + 1))
        }
        var closest: View? = null

        val numFocusables = focusables.size
        for (i in 0..<numFocusables) {
            val mOtherRect = mOtherRect
            val other = focusables[i]

            // The preferred view and the root are never candidates.
            if (other == preferredFocusView || other == rootView) {
                continue
            }

            other.getFocusedRect(mOtherRect)
            rootView.offsetDescendantRectToMyCoords(other, mOtherRect)

            // A direction that toFocusDirection cannot map falls back to the value 1.
            if (isBetterCandidate(
                    mOtherRect.toFocusRect(), mBestCandidateRect.toFocusRect(),
                    previouslyFocusedRect.toFocusRect(), direction.toFocusDirection()?.value ?: 1
                )
            ) {
                mBestCandidateRect.set(mOtherRect)
                closest = other
            }
        }

        return closest
    }

    companion object {
        val fufThreadLocal = FocusFinderThreadLocal()

        /**
         * Sets rect to a zero-size point at the visible bottom-right, computed as size plus
         * scroll. For example, a 400x300 group scrolled by (0, 50) gives (400, 350).
         */
        fun setRectToBottomRight(view: ViewGroup, rect: Rect) {
            val scrollY = view.scrollY
            val height = view.height + scrollY
            val scrollX = view.scrollX
            val width = view.width + scrollX
            rect.set(width, height, width, height)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class FocusSorter(focusTree: FocusTree) : Comparator<View> {

        private val mNextFocusMap = KeyedLookup<View, View>()
        private val mNextFocusTargets = ArraySetFactory.create<View>()
        private val mHeadMap = KeyedLookup<View, View>()
        private val mIndexMap = ChannelFactory.createChannel<View>()

        fun buildFocusOrder(focusables: ArrayList<View>, root: ViewGroup) {
            val numFoci = focusables.size
            for (i in 0..<numFoci) {
                mIndexMap.put(focusables[i], i)
            }
            val nextFocusTargets = mNextFocusTargets
            val nextFocusMap = mNextFocusMap
            for (i in focusables.size - 1 downTo 0) {
                val view = focusables[i]
                val nextFocusForwardId = view.nextFocusForwardId
                val nextFocus =
                    if ((nextFocusForwardId != View.NO_ID) && (nextFocusForwardId != 0)) {
                        FocusTraversal.findNextFocus(view, root, View.FOCUS_FORWARD)
                    } else {
                        null
                    }

                if (nextFocus != null) {
                    // Targets that are not in the list are ignored, so chains stay within the
                    // candidate set.
                    if (mIndexMap.indexOf(nextFocus) >= 0) {
                        nextFocusMap.put(view, nextFocus)
                        nextFocusTargets.add(nextFocus)
                    }
                }
            }
            // Build affinity groups
            for (i in focusables.size - 1 downTo 0) {
                val currentGroupView = focusables[i]
                // Starts a walk only at a chain start, meaning a view that has a target but is
                // nobody's target.
                if (nextFocusMap.get(currentGroupView) != null &&
                    !nextFocusTargets.contains(currentGroupView)) {
                    var prev: View = currentGroupView
                    var node: View? = prev
                    while (node != null) {
                        // Each view visited is mapped to the current head. If a view already has a
                        // different head, the walk restarts from the current head with that
                        // existing head taking over, which merges this chain into the other group.
                        // Meeting the same head again means a cycle.
                        val nextGroupHead = mHeadMap[node]
                        if (nextGroupHead != null) {
                            if (nextGroupHead == prev) {
                                // Loop detected. That's OK, bail out here.
                                break
                            }
                            node = prev
                            prev = nextGroupHead
                        }
                        mHeadMap.put(node, prev)
                        node = nextFocusMap.get(node)
                    }
                }
            }
        }

        /**
         * Nulls sort first. Within one group, the head goes first, and otherwise o1 goes first
         * when it has a target. Across groups, the recorded positions of the heads (or of the
         * views themselves when ungrouped) decide. Two ungrouped views compare equal.
         */
        override fun compare(o1: View?, o2: View?): Int {
            return if (o1 === o2) {
                0
            } else if (o1 == null) {
                -1
            } else if (o2 == null) {
                1
            } else {
                val g1 = mHeadMap[o1]
                val g2 = mHeadMap[o2]
                if (g1 === g2 && g1 != null) {
                    // Both are in the same group: the head and linked views move first.
                    if (o1 === g1 || (o2 !== g1 && mNextFocusMap.get(o1) != null)) {
                        -1
                    } else {
                        1
                    }
                } else {
                    var view1 = o1
                    var view2 = o2
                    if (g1 != null) view1 = g1
                    if (g2 != null) view2 = g2
                    if (g1 == null && g2 == null) {
                        // Neither are in any groups.
                        0
                    } else {
                        if (mIndexMap.orderOf(view1) < mIndexMap.orderOf(view2)) {
                            -1
                        } else {
                            1
                        }
                    }
                }
            }
        }

        /**
         * Empties all four maps so the next buildFocusOrder starts fresh.
         */
        fun clear() {
            mNextFocusMap.clear()
            mNextFocusTargets.clear()
            mHeadMap.clear()
            mIndexMap.clear()
        }
    }

    class FocusFinderThreadLocal : ThreadLocal<FocusFinder>() {
        override fun initialValue(): FocusFinder {
            return FocusFinder()
        }
    }
}
