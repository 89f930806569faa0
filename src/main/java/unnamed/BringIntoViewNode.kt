/*
 * Lets a node answer bring-into-view requests for its descendants. onPlaced records that placement
 * has happened. bringIntoView wraps a target-rectangle computation in an AtomicBox and hands it,
 * with the node, coordinates and provider, to CoroutineUtils2.runInScope.
 */
package unnamed

class BringIntoViewNode : androidx.compose.ui.d.c(),
    ResponseReceiver,
    PlacementAwareNode {

    var bringIntoViewSpec: BringIntoViewSpec? = null

    var isPlaced = false

    override fun onPlaced(coordinates: SizeHolder) {
        isPlaced = true
    }

    override fun E1(): Boolean {
        return false
    }

    override suspend fun bringIntoView(
        coordinates: NodeCoordinates,
        boundsProvider: BoundsProvider
    ) {
        val targetRect = AtomicBox(this, coordinates, boundsProvider)
        CoroutineUtils2.runInScope(
            ScopeOwner(this, coordinates, boundsProvider, targetRect, null)
        )
    }

    companion object {
        @JvmStatic
        fun computeTargetRect(
            bringIntoViewNode: BringIntoViewNode,
            childCoordinates: NodeCoordinates,
            boundsProvider: BoundsProvider
        ): ProviderElement? {
            // Null comes back when u is false or the node is not yet placed, when the child's tail
            // node lacks u, or when the provider yields no bounds.
            if (bringIntoViewNode.u && bringIntoViewNode.isPlaced) {
                val coordinates = NodeChainUtils.requireCoordinates(bringIntoViewNode)

                val attachedChild = if (childCoordinates.tailNode().u) {
                    childCoordinates
                } else null

                if (attachedChild != null) {
                    val bounds = boundsProvider.invoke()
                    if (bounds != null) {
                        // The provider's rectangle is moved to where the child sits inside this
                        // node: its bounds here are measured with requireCoordinates and boundsOf,
                        // and their origin is passed to shiftedBy.
                        return bounds.shiftedBy(coordinates.boundsOf(attachedChild, false).origin())
                    }
                }
            }
            return null
        }
    }
}
