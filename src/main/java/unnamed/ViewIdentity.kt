/*
 * Wraps a view handle with identity equality: two instances are equal only when they hold the very
 * same handle object.
 */
package unnamed

class ViewIdentity(val handle: ViewHandle) {

    val enabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ViewIdentity && handle === other.handle
    }

    override fun hashCode(): Int {
        var result = handle.hashCode()
        // enabled is always true, so this only adds a constant to the handle's hash.
        result = 31 * result + enabled.hashCode()
        return result
    }
}
