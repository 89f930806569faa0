/*
 * A job handle that can report closed-for-send state and close with an optional cause.
 */
package unnamed

interface ClosableChannel : JobHandle {

    fun isClosedForSend(): Boolean
    fun close(throwable: Throwable?): Boolean
}
