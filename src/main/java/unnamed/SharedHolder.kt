/*
 * Single static mutable slot for a SharedDelegate, null until something assigns it.
 */
package unnamed

object SharedHolder {
    @JvmField
    var instance: SharedDelegate? = null
}
