/*
 * EdgeEffect that records its context's density and resets pullDistance to 0 before each absorb,
 * pull and release is passed on to the platform behaviour.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect

class ScaledEdgeEffect(
    context: Context,
) : EdgeEffect(context) {
    var pullDistance = 0f
    val density = DensityFactory.fromContext(context).density * 1f

    override fun onAbsorb(velocity: Int) {
        pullDistance = 0f
        super.onAbsorb(velocity)
    }

    override fun onPull(deltaDistance: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onRelease() {
        pullDistance = 0f
        super.onRelease()
    }
}
