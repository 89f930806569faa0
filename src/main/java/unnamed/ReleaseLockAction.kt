/*
 * Stateless function that clears a coordinator's lock only when it is set.
 */
package unnamed

object ReleaseLockAction : (NodeCoordinator) -> Unit {
    override fun invoke(coordinator: NodeCoordinator) {
        if (coordinator.isLocked()) {
            coordinator.setLocked(false)
        }
    }
}
