/*
 * Runs one fling. It takes the horizontal or vertical part of flingOffset according to
 * orientation, applies direction, and passes the result to performFling through a
 * FlingScrollScope. The directed result is then stored back into initialVelocityState on the same
 * axis, with the other axis set to zero.
 */
package unnamed

class FlingAnimationCoroutine(
    private val scrollLogic: ScrollController,
    private val initialVelocityState: LongHolder,
    private val flingOffset: Long
) : suspend (ScrollByScope) -> Unit {
    override suspend fun invoke(receiver: ScrollByScope) {
        val fling = FlingScrollScope(receiver, scrollLogic)
        val flingBehavior = scrollLogic.flingBehavior
        val element = initialVelocityState.value
        val initialVelocity = scrollLogic.applyDirection(
            if (scrollLogic.orientation === Axis.Horizontal) VelocityOps.x(flingOffset) else VelocityOps.y(flingOffset)
        )
        val f = scrollLogic.applyDirection(flingBehavior.performFling(fling, initialVelocity))
        initialVelocityState.value = if (scrollLogic.orientation === Axis.Horizontal) VelocityOps.copy(f, 0f, 2, element) else VelocityOps.copy(0f, f, 1, element)
    }
}
