/*
 * Implements fling by delegating to animate with the standard progress callback and returning its
 * result.
 */
package unnamed

interface FlingAnimator : FlingHandler {
    override suspend fun ScrollTarget.Scope.fling(initialVelocity: Float): Float =
        animate(initialVelocity, FlingCallbacks.standard)

    suspend fun FlingScope.animate(initialVelocity: Float, onProgress: (Float) -> Unit): Float
}
