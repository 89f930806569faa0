/*
 * Declares a functional interface that maps a nullable ValueKey to any value.
 */
package unnamed

fun interface ValueSupplier {
    fun provide(t: ValueKey?): Any?
}
