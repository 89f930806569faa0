/*
 * Wraps an Iterable as a Sequence. Each iterator() call goes to the iterable's own iterator().
 */
package unnamed

class IterableSequence(val iterable: Iterable<Any?>) : Sequence<Any?>{
    override fun iterator(): Iterator<Any?> = iterable.iterator()
}
