/*
 * Index validators that raise a failure whose message names the bad values, plus two named marker
 * values and the text for an empty random range.
 */
package unnamed

val REMOVED_TASK = ta9("REMOVED_TASK")
val CLOSED_EMPTY = ta9("CLOSED_EMPTY")
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        IndexFailures.raise(MessageJoiner.join(index, size, "index: ", ", size: "))
    }
}
fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, unlike an element index. With size 3, checkElementIndex accepts 0
    // to 2, but this accepts 0 to 3.
    if (index < 0 || index > size) {
        IndexFailures.raise(MessageJoiner.join(index, size, "index: ", ", size: "))
    }
}
fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        SizeFailures.raise(RangeMessageJoiner.join(startIndex, endIndex, "fromIndex: ", ", toIndex: ", ", size: "), size)
        return
    }
    if (startIndex > endIndex) Failures.raise(MessageJoiner.join(startIndex, endIndex, "fromIndex: ", " > toIndex: "))
}
fun randomRangeMessage(startInclusive: Number, endExclusive: Number) = "Random range is empty: [$startInclusive, $endExclusive)."
