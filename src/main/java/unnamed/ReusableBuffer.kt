package unnamed

/**
 * Contract exposing a size and an availability flag, a suspending acquire, and a release.
 */
interface ReusableBuffer {
    val size: Int
    val isAvailable: Boolean
    suspend fun acquire(): Any
    fun release()
}
