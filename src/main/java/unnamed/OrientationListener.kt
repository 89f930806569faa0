package unnamed

import android.content.Context
import android.view.OrientationEventListener

/**
 * Follows how the device is held, from the orientation sensor: orientation is LANDSCAPE (51) or
 * PORTRAIT (52), or 0 before the first reading, and onRotation is told each time it changes.
 * Angles within 30 degrees of an axis count; the ones between keep the last value.
 */
abstract class OrientationListener(context: Context) : OrientationEventListener(context) {
    var orientation = 0
        private set

    abstract fun onRotation(rotation: Int)

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val rotation = when (degrees) {
            in 60..120, in 240..300 -> LANDSCAPE
            in 0..30, in 150..210, in 330..359 -> PORTRAIT
            else -> return
        }
        if (rotation != orientation) {
            orientation = rotation
            onRotation(rotation)
        }
    }

    companion object {
        const val LANDSCAPE = 51
        const val PORTRAIT = 52
    }
}
