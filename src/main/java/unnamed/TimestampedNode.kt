package unnamed

/**
 * A [j39] record that stores a value along with two integer counters.
 *
 * @property value The stored value
 * @property version An integer copied along with the value
 * @property flags An integer copied along with the value
 */
class TimestampedNode<T>(
    time: Long,
    var value: x2<T>,
) : j39(time) {
    
    /**
     * Nodes made by c() start both counters at zero; only a() copies them.
     */
    var version: Int = 0
    var flags: Int = 0

    /**
     * Copies value, version and flags from another TimestampedNode while holding the ty8.a lock.
     * 
     * @param other The source TimestampedNode instance to copy values from.
     */
    override fun a(other: j39) {
        // All three fields change under ty8.a, so code holding that lock sees them updated
        // together.
        synchronized(ty8.a) {
            // other must be a TimestampedNode; any other j39 throws ClassCastException inside the
            // lock.
            value = (other as TimestampedNode<T>).value
            version = other.version
            flags = other.flags
        }
    }

    /**
     * Returns a new node for the id reported by dy8.h().g().
     */
    override fun b(): j39 =
        c(dy8.h().g())

    /**
     * Creates a new TimestampedNode with the same value for the given time.
     * Version and flags start at zero.
     * 
     * @param time The time of the new node
     * @return A new TimestampedNode holding the same value
     */
    override fun c(time: Long): j39 =
        TimestampedNode<T>(time, value)
}
