/*
 * Ties a fragment's screen orientation and full-screen state to device rotation. onCreate enables
 * a listener that reacts to rotation codes only while system auto-rotate is on.
 * onConfigurationChanged switches full-screen mode and system UI as the configuration moves
 * between landscape and portrait. onDestroy disables the listener and requests a fixed
 * orientation. The pending flags let a single listener event hand orientation back to USER, and
 * onStart resets them. onResume calls refreshContent once for each time needRefreshData is set.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment

abstract class OrientationFragment : Fragment() {
    var orientationListener: OrientationListener? = null

    /**
     * Each flag is used up by one listener event: code 51 clears pendingPortrait and code 52
     * clears pendingLandscape, and each then requests USER orientation.
     */
    var pendingPortrait = false
    var pendingLandscape = false

    /**
     * This is true from onCreate until the first onStart, so the first start leaves the requested
     * orientation unchanged.
     */
    var firstStart = false

    /**
     * This flag makes full-screen start once per switch to landscape and end once per return to
     * portrait, so repeated configuration changes do not repeat the work.
     */
    var isLandscapeLocked = false
    var screenWidth = 0
    var screenHeight = 0

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!DeviceUtils.canRotate()) return
        // Configuration changes in multi-window mode leave the full-screen state unchanged.
        getActivity()?.let { if (it.isInMultiWindowMode) return }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isLandscapeLocked) {
            if (DeviceUtils.canRotate()) {
                isLandscapeLocked = true
                ContextTracker.hideSystemUi(activity)
                ScreenState.isFullScreen = true
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isLandscapeLocked) {
            if (DeviceUtils.canRotate()) {
                isLandscapeLocked = false
                ContextTracker.showSystemUi(activity)
                ScreenState.isFullScreen = false
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = BaseApplication.getScreenSize()[0]
        screenHeight = BaseApplication.getScreenSize()[1]
        firstStart = true

        // The flag is cleared here so that a value left from earlier does not trigger
        // refreshContent on the first onResume.
        UserState.needRefreshData = false

        if (!DeviceUtils.canRotate()) return

        val ctx = BaseApplication.instance
        orientationListener = object : OrientationListener(ctx) {
            override fun onRotation(rotation: Int) {
                // Events are ignored while auto-rotate is off. An unset setting reads as the
                // default 0 and counts as off.
                if (Settings.System.getInt(BaseApplication.instance.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 1) return

                when (rotation) {
                    51 -> {
                        val host = getActivity() as HomeLivePlayerFragment
                        host.getViuBottomNavBar().visibility = View.GONE
                        if (pendingPortrait) {
                            pendingPortrait = false
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                        }
                    }
                    52 -> {
                        val host = getActivity() as HomeLivePlayerFragment
                        host.getViuBottomNavBar().visibility = View.VISIBLE
                        if (pendingLandscape) {
                            pendingLandscape = false
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                        }
                    }
                }
            }
        }.also { it.enable() }

        BaseApplication.mainHandler.postDelayed(DelayedOrientationTask(this), 1000)
    }

    final override fun onDestroy() {
        // The listener stays null when the device cannot rotate, so the safe call skips it.
        orientationListener?.disable()
        super.onDestroy()
        if (BaseApplication.isPhone()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ContextTracker.showSystemUi(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserState.needRefreshData) {
            // The flag is cleared before refreshContent, so each setting of the flag causes one
            // refresh.
            UserState.needRefreshData = false
            refreshContent()
        }
    }

    abstract fun refreshContent()

    override fun onStart() {
        super.onStart()
        if (!DeviceUtils.canRotate()) return

        pendingPortrait = false
        pendingLandscape = false

        // Only starts after the first one put the requested orientation back to USER.
        if (!firstStart) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        firstStart = false
    }
}
