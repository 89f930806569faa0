/*
 * Holds a single item collection shared by all callers through a static field.
 */
package unnamed

object SingletonHolder3 {
    @JvmField
    val entries = ItemCollection<Any?>()
}
