package unnamed

/**
 * A range with a start and an inclusive end.
 */
interface ComparableRange<T : Comparable<T>> {
    val start: T
    /**
     * endInclusive belongs to the range. No order between start and end is enforced here.
     */
    val endInclusive: T
}
