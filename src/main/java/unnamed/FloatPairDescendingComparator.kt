/*
 * Orders pairs by their float part from largest to smallest, ignoring the first part.
 */
package unnamed

class FloatPairDescendingComparator<T> : Comparator<Pair<T, Float>> {
    override fun compare(first: Pair<T, Float>, second: Pair<T, Float>): Int {
        return compareValues(second.second, first.second)
    }
}
