/*
 * Single-method interface that takes one value, so lambdas can implement it.
 */
package unnamed

fun interface ValueConsumer<T> { fun accept(value: T) }
