package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * Lock-protected state for tracking add and remove changes.
 */
class ChangeTracker(size: Int) {
    enum class Operation {
        NO_OP,
        ADD,
        REMOVE
    }

    val lock = ReentrantLock()
    /**
     * keys and flags are parallel arrays of the constructor size, guarded by lock.
     */
    val keys = LongArray(size)
    val flags = BooleanArray(size)
    var dirty = false
}
