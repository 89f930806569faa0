package unnamed

import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment

/**
 * Posted by a rotating page when it is created: one second later it hands the orientation back to
 * the user's setting, which the page's first onStart leaves as it is.
 */
class DelayedOrientationTask(private val fragment: Fragment) : Runnable {
    override fun run() {
        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
