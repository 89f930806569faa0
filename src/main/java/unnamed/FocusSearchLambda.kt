package unnamed


import kotlin.jvm.internal.Lambda
import androidx.compose.ui.focus.FocusTargetNode

/**
 * Searches the children of [targetNode] while [focusedNode] is still the owner's active focus target.
 * Returns null to keep searching while the scope has more content.
 */
class FocusSearchLambda(
    val focusedNode: FocusTargetNode,
    val targetNode: FocusTargetNode,
    val focusRect: FocusRect,
    val direction: Int,
    val callback: FocusSearchHelper.Callback,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    kotlin.jvm.functions.Function1<Any?, Any?>
{
    override fun invoke(o: Any?): Any? {
        val scope = o as BeyondBoundsHost.Scope
        val activeNode = NodeChainUtils.requireOwner(targetNode).focusOwner.d()
        // If focus has moved elsewhere while more content was laid out, returning true ends the
        // search instead of acting on a stale result.
        if (focusedNode !== activeNode) {
            return true
        }
        val found = FocusTraversalUtils.searchChildren(direction, callback, focusRect, targetNode)
        // Null keeps the search going, but only when nothing was found and the scope can still lay
        // out more.
        if (!found && scope.hasMore()) {
            return null
        }
        return found
    }
}
