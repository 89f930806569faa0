package unnamed

import android.graphics.RenderEffect
import android.graphics.Shader

/**
 * Creates a RenderEffect for the given blur radii.
 *
 * @param radiusX The horizontal blur radius
 * @param radiusY The vertical blur radius
 * @param tileMode The tile mode value, converted to Shader.TileMode by its ordinal
 * @return A zero offset effect when both radii are zero, otherwise a blur effect
 */
object BlurEffects {
    @JvmStatic
    fun createBlurEffect(radiusX: Float, radiusY: Float, tileMode: Int): RenderEffect {
        // Handle special case for no blur
        return if (radiusX == 0f && radiusY == 0f) {
            // A zero offset leaves content unchanged, so no blur is built when both radii are
            // zero.
            RenderEffect.createOffsetEffect(0f, 0f)
        } else {
            // Reached when either radius is nonzero.
            RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.values()[tileMode])
        }
    }
}
