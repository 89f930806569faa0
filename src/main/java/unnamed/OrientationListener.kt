package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager

/**
 * Follows how the device is held, from the orientation sensor: orientation is LANDSCAPE (51) or
 * PORTRAIT (52), or 0 before the first reading, and onRotation is told each time it changes.
 * Angles within 30 degrees of an axis count; the ones between keep the last value. The sensor's 0
 * is the device's natural way up, which is landscape on most tablets.
 */
abstract class OrientationListener(private val context: Context) : OrientationEventListener(context) {
    var orientation = 0
        private set

    private val naturalLandscape: Boolean by lazy {
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val landscapeNow = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        landscapeNow == (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
    }

    abstract fun onRotation(rotation: Int)

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val upright = when (degrees) {
            in 0..30, in 150..210, in 330..359 -> true
            in 60..120, in 240..300 -> false
            else -> return
        }
        val rotation = if (upright == naturalLandscape) LANDSCAPE else PORTRAIT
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
