/*
 * Orders focus targets so that eligible nodes come before ineligible ones. Two eligible nodes are
 * ordered by the placeOrder of the first ancestors that differ on their paths from the root. For
 * each node it follows parent links up from its layout node. Each ancestor is inserted at the
 * front of a growing array, so index 0 ends up holding the root.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import java.util.Comparator
import kotlin.math.max
import kotlin.math.min

object FocusNodeComparator : Comparator<FocusTargetNode> {
    override fun compare(a: FocusTargetNode, b: FocusTargetNode): Int {
        if (a.isEligibleForFocus() && b.isEligibleForFocus()) {
            var aModifier: ComposeView? = NodeChainUtils.requireLayoutNode(a)
            var bModifier: ComposeView? = NodeChainUtils.requireLayoutNode(b)
            // The same layout node compares equal, which also covers comparing a node with itself.
            if (aModifier == bModifier) return 0

            var aAncestorsCount = 0
            var aAncestors = arrayOfNulls<ComposeView>(16)
            while (aModifier != null) {
                val newSize = aAncestorsCount + 1
                if (aAncestors.size < newSize) {
                    // Capacity at least doubles, so a chain deeper than 16 reallocates only a few
                    // times.
                    aAncestors = aAncestors.copyOf(max(newSize, 2 * aAncestors.size))
                }
                if (aAncestorsCount != 0) {
                    // Shifting the stored entries right by one keeps the array root-first, at a
                    // cost proportional to the current depth for each insert.
                    System.arraycopy(
                        aAncestors, 0, aAncestors, 1, aAncestorsCount
                    )
                }
                aAncestors[0] = aModifier
                aAncestorsCount += 1
                aModifier = aModifier.parent
            }

            var bAncestorsCount = 0
            var bAncestors = arrayOfNulls<ComposeView>(16)
            while (bModifier != null) {
                val newSize = bAncestorsCount + 1
                if (bAncestors.size < newSize) {
                    bAncestors = bAncestors.copyOf(max(newSize, 2 * bAncestors.size))
                }
                if (bAncestorsCount != 0) {
                    System.arraycopy(
                        bAncestors, 0, bAncestors, 1, bAncestorsCount
                    )
                }
                bAncestors[0] = bModifier
                bAncestorsCount += 1
                bModifier = bModifier.parent
            }

            // each ancestor list starts at the root (index = 0) and ends at the node,
            // so walk from the root until the ancestors are no longer equal
            val minSize = min(
                aAncestorsCount - 1, bAncestorsCount - 1
            )

            // Example: paths [R, X, A] and [R, Y, B] first differ at index 1, so the placeOrder of
            // X and Y decides the result.
            for (i in 0..minSize) {
                if (aAncestors[i] != bAncestors[i]) {
                    return aAncestors[i]!!.placeOrder.compareTo(
                        bAncestors[i]!!.placeOrder
                    )
                }
            }

            // Reached only when one path is a prefix of the other, as when one node's layout node
            // is an ancestor of the other's.
            error("Could not find a common ancestor between the two FocusModifiers.")
        } else if (a.isEligibleForFocus()) {
            // only a is eligible, so a should come first
            return -1
        } else if (b.isEligibleForFocus()) {
            // only b is eligible, so b should come first
            return 1
        } else return 0
    }
}
