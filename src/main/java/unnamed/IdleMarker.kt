package unnamed

/**
 * Marker type whose instances are all equal to each other.
 */
internal class IdleMarker {
    override fun equals(other: Any?): Boolean {
        return other is IdleMarker
    }

    /**
     * A constant hash keeps hashing consistent with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int = 1
}
