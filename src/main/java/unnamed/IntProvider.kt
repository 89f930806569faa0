/*
 * Contract for any source that reports an integer through count().
 */
package unnamed

interface IntProvider {
    fun count(): Int
}
