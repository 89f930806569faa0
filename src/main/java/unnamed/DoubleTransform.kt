/*
 * Declares a functional interface that maps one Double to another, so a lambda can stand in for
 * it.
 */
package unnamed

fun interface DoubleTransform {
    fun apply2(value: Double): Double
}
