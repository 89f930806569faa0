/*
 * A single-method interface, usable as a lambda, that turns an element source into a ValueReader
 * of T.
 */
package unnamed

fun interface FlowFactory2<T> {
    fun createFlow(element: ElementSource<Any?>): ValueReader<T>
}
