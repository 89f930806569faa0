/*
 * Keeps the first and last indices as Compose int state, and passes each new first index to
 * scrollAnimator as well.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf

class IndexState(initialFirstIndex: Int, initialLastIndex: Int) {
    @JvmField
    val firstIndexState = mutableIntStateOf(initialFirstIndex)
    @JvmField
    val lastIndexState = mutableIntStateOf(initialLastIndex)

    @JvmField
    val scrollAnimator = IndexRangeTracker(initialFirstIndex, 90, 200)

    @JvmField
    var isPending = false
    @JvmField
    var pendingValue: Any? = null

    fun setIndices(first: Int, last: Int) {
        // A negative first index is only logged, then stored like any other.
        if (first < 0) Logger.error("Index should be non-negative")
        firstIndexState.intValue = first
        scrollAnimator.update(first)
        lastIndexState.intValue = last
    }
}
