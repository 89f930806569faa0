/*
 * Returns the font weight adjustment read by AppStartupHelper from the context's current resource
 * configuration.
 */
package unnamed

import android.content.Context

object ScreenWidthProvider : Any() {
    fun fontWeightAdjustment(context: Context): Int {
        return AppStartupHelper.getFontWeightAdjustment(context.resources.configuration)
    }
}
