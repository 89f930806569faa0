package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Invalidates the given node coordinator when it is attached.
 */
object CloseSignalAction : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(node: Any?) {
        val coordinator = node as NodeCoordinator
        // A detached coordinator is skipped, so a call after detach does nothing.
        if (coordinator.isAttached) {
            coordinator.invalidate()
        }
    }
}
