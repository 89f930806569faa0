/*
 * Holds one shared array of three ints, exposed to Java as a plain field.
 */
package unnamed

object KeyCodes {

    @JvmField
    val keyCodes = intArrayOf(
        13,
        15,
        14
    )

}
