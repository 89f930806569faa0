/*
 * Functional interface supplying elapsed milliseconds, so callers may pass a plain lambda.
 */
package unnamed

fun interface ElapsedTimeSource {
    fun elapsedMillis(): Long
}
