/*
 * Measures an activity's window rectangle. Outside multi-window mode, it adds the navigation bar
 * height back on one edge when the measured size falls short of the real display size by exactly
 * that height.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect

object AndroidDisplayHelper {

    @JvmField
    var pushAdTitle: String? = null

    @JvmField
    var pushAdUrl: String? = null

    fun getUsableWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val display = activity.windowManager.defaultDisplay
        display.getRectSize(bounds)
        if (!activity.isInMultiWindowMode) {
            val realSize = Point()
            display.getRealSize(realSize)
            val resources: Resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            // If OS does not count navBar as part of windowSize, manually add navBar back to window
            when {
                // Only the first matching edge grows. For example, bottom 1794, bar 126 and real
                // height 1920 give bottom 1920; right is checked only when this bottom test fails.
                bounds.bottom + navBarHeight == realSize.y -> bounds.bottom += navBarHeight
                bounds.right + navBarHeight == realSize.x -> bounds.right += navBarHeight
            }
        }
        return bounds
    }
}
