/*
 * Iterator whose hasNext may suspend while next returns the element synchronously.
 */
package unnamed

interface SuspendIterator<out E> {
    operator fun next(): E
    suspend operator fun hasNext(): Boolean
}
