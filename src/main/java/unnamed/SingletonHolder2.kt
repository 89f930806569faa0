/*
 * Holds one process-wide, mutable, nullable SharedInstance reference, which is null until
 * something assigns it.
 */
package unnamed

object SingletonHolder2 {
    @JvmField
    var sharedInstance: SharedInstance? = null
}
