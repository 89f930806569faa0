/*
 * Holds defaultLongValue, which is set once from Color2.Black when the object loads.
 */
package unnamed

object DefaultLimits {
    @JvmField
    val defaultLongValue: Long

    init {
        val stability = Color2.stability
        defaultLongValue = Color2.Black
    }
}
