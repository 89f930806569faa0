/*
 * Reads the scaled horizontal and vertical scroll factors from a ViewConfiguration; these getters
 * need API level 26.
 */
package unnamed

import android.view.ViewConfiguration

object ScrollFactors {

    @JvmStatic
    fun getHorizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    @JvmStatic
    fun getVerticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }
}
