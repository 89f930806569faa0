/*
 * Routes fling velocities between nested scroll nodes. Pre-fling goes only to the nearest ancestor
 * of parentNode. Post-fling goes to that ancestor, or to childNode when there is none. The node
 * and scope fields are assigned from outside, and requireScope reads the scope through
 * scopeProvider.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
class NestedFlingDispatcher {

    @JvmField
    var parentNode: NestedScrollNode? = null

    @JvmField
    var childNode: NestedScrollNode? = null

    @JvmField
    var scope: CoroutineScope? = null

    /**
     * Defaults to reading the scope field, so requireScope succeeds only once scope is assigned or
     * this provider is replaced.
     */
    @JvmField
    var scopeProvider: () -> CoroutineScope? = { scope }

    suspend fun dispatchPreFling(availableVelocity: Velocity): Velocity {
        val parent = parentNode
        // A missing or detached parent counts as having no ancestor, so zero velocity is reported
        // as consumed.
        val ancestor = if (parent != null && parent.isAttached) {
            parent.findNearestAncestor() as NestedScrollNode?
        } else {
            null
        }
        if (ancestor == null) {
            return Velocity.Zero
        }

        return ancestor.dispatchPreFling(availableVelocity)
    }

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        val parent = parentNode
        // Without an attached parent that has an ancestor, post-fling is handed down to childNode.
        // If childNode is also null, the result is zero.
        if (parent == null || !parent.isAttached || (parent.findNearestAncestor() as NestedScrollNode?) == null) {
            return childNode?.dispatchPostFling(consumed, available) ?: Velocity.Zero
        }

        val current = parentNode
        val ancestor = if (current != null && current.isAttached) {
            current.findNearestAncestor() as NestedScrollNode?
        } else {
            null
        }
        return ancestor?.dispatchPostFling(consumed, available) ?: Velocity.Zero
    }

    fun requireScope(): CoroutineScope = scopeProvider() ?: run {
        // Fails with a descriptive message when no scope has been attached yet.
        fail(
            "in order to access nested coroutine scope you need to attach dispatcher to " +
                "the `Modifier.nestedScroll` first."
        )
    }
}
