/*
 * Holds a zero default value; loading the object also constructs an IntHolder(0).
 */
package unnamed

object ConstantsHolder4 {
    @JvmField
    val defaultValue: Int = 0

    init {
        IntHolder(0)
    }
}
