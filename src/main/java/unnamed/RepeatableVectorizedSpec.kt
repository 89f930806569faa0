/*
 * Repeats durationSpec without end by folding the elapsed play time into one iteration. e and f
 * each fold the time with getPlayTimeNanos, pick a velocity with getAdjustedValue and delegate to
 * the same-named method of durationSpec, while b reports Long.MAX_VALUE.
 */
package unnamed

class RepeatableVectorizedSpec<V : so>(
    val durationSpec: t5a<V>,
    val repeatMode: o38
) : p5a<V> {

    val startDelayNanos: Long = 0
    /**
     * durationSpec.g() plus c(), scaled by 1,000,000; it must be positive, since getPlayTimeNanos
     * divides by it.
     */
    val iterationDurationNanos: Long = (durationSpec.g() + durationSpec.c()) * 1_000_000L

    override fun a(): Boolean = true

    override fun b(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // No op for infinite duration
        return Long.MAX_VALUE
    }

    override fun e(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val repeatIterationTimeNanos = getPlayTimeNanos(playTimeNanos)
        val velocity = getAdjustedValue(
            playTimeNanos, initialValue, initialVelocity, targetValue
        )
        return durationSpec.e(
            repeatIterationTimeNanos,
            initialValue,
            targetValue,
            velocity
        )
    }

    override fun f(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val repeatIterationTimeNanos = getPlayTimeNanos(playTimeNanos)
        val velocity = getAdjustedValue(
            playTimeNanos, initialValue, initialVelocity, targetValue
        )
        return durationSpec.f(
            repeatIterationTimeNanos,
            initialValue,
            targetValue,
            velocity
        )
    }

    fun getPlayTimeNanos(playTimeNanos: Long): Long {
        val repeatDelay = startDelayNanos
        // startDelayNanos is 0, so this holds only for zero or negative play times.
        if (playTimeNanos + repeatDelay <= 0L) {
            // Just started and in delay.
            return 0L
        } else {
            val totalDuration = iterationDurationNanos
            val totalPlayTimeNanos = (playTimeNanos + repeatDelay)
            // With 1,000,000 per iteration and 1,300,000 elapsed there is 1 full iteration:
            // Restart gives 300,000, and the other mode, on an odd count, runs backwards to
            // 700,000.
            val numberOfIterations = totalPlayTimeNanos / totalDuration

            return when (repeatMode) {
                o38.Restart -> totalPlayTimeNanos - numberOfIterations * totalDuration
                else -> {
                    if (numberOfIterations % 2L == 0L) {
                        // Even number of iterations
                        totalPlayTimeNanos - numberOfIterations * totalDuration
                    } else {
                        (numberOfIterations + 1) * totalDuration - totalPlayTimeNanos
                    }
                }
            }
        }
    }

    /**
     * After the first iteration the velocity is durationSpec.e at the iteration's end, whatever
     * the iteration number; before that, initialVelocity is passed on unchanged.
     */
    fun getAdjustedValue(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        // Need to extract velocity at the turning point
        val snapBackVelocity = if (playTimeNanos + startDelayNanos > iterationDurationNanos) {
            durationSpec.e(
                iterationDurationNanos - startDelayNanos,
                initialValue, targetValue, initialVelocity
            )
        } else {
            initialVelocity
        }

        return snapBackVelocity
    }
}
