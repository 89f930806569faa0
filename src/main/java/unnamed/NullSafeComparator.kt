/*
 * Orders two nullable values so that null comes before any non-null value and the same reference
 * counts as equal; otherwise it uses the first value's compareTo.
 */
package unnamed

open class NullSafeComparator
{
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareNullable(first:  T?, second: T?): Int {
            if (first === second) return 0
            if (first == null) return -1
            if (second == null) return 1

            return (first as Comparable<Any>).compareTo(second)
        }
    }
}
