/*
 * Rounds a float up to the next whole number as an Int, e.g. 2.1f gives 3 and -2.9f gives -2.
 */
package unnamed

internal object MathUtils2 {
    @JvmStatic
    fun ceilToInt(f: Float): Int {
        return Math.round(Math.ceil(f.toDouble()).toFloat())
    }
}
