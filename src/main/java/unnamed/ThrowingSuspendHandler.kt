/*
 * Generic mt3 whose b method always throws NullPointerException, ignoring completion.
 */
package unnamed

class ThrowingSuspendHandler<T> : mt3<T> {

    fun b(completion: r32?): Unit {
        throw NullPointerException()
    }

}
