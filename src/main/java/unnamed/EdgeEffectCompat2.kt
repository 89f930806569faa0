/*
 * Wraps three EdgeEffect calls so that each first tries the newer API and, on any Throwable, falls
 * back to the older constructor or method, or to zero.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect

/**
 * Calls on [EdgeEffect] that fall back to the older API when the newer one throws.
 */
object EdgeEffectCompat2 {
    @JvmStatic
    fun createEdgeEffect(context: Context): EdgeEffect = try {
        EdgeEffect(context, null)
    } catch (throwable: Throwable) {
        EdgeEffect(context)
    }

    @JvmStatic
    fun getDistanceCompat(effect: EdgeEffect): Float = try {
        effect.distance
    } catch (t: Throwable) {
        0f
    }

    @JvmStatic
    fun onPullDistanceCompat(
        effect: EdgeEffect,
        deltaDistance: Float,
        displacement: Float
    ): Float = try {
        effect.onPullDistance(deltaDistance, displacement)
    } catch (t: Throwable) {
        // The older onPull still applies the pull but returns nothing, so this path reports 0 as
        // the consumed distance.
        effect.onPull(
            deltaDistance,
            displacement
        )
        0f
    }
}
