package unnamed

/**
 * Sums up the float values returned by a suspending action.
 *
 * @param order An integer value held by this accumulator
 * @param action The suspending function applied to each value passed to [accumulate]
 */
class SuspendingFloatAccumulator(
    val order: Int,
    val action: suspend (Float) -> Float,
) {
    /**
     * The sum of all values returned by [action] so far.
     */
    var total: Float = 0f
    
    /**
     * Passes a delta value to the action and adds its result to [total].
     *
     * @param delta The value handed to the action
     */
    suspend fun accumulate(delta: Float) {
        // If action throws, total stays unchanged because the addition happens only after action
        // returns.
        val result = action(delta)
        total += result
    }
}
