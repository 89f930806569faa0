/*
 * Declares a single-method callback that accepts one value of type T and returns nothing.
 */
package unnamed

interface Consumer2<T> {
    fun accept(t: T)
}
