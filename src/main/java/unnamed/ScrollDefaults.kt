/*
 * Holds the platform fling friction, read once when the object loads, and a helper that remembers
 * a fling object per density.
 */
package unnamed

import android.view.ViewConfiguration
import androidx.compose.runtime.Composer

object ScrollDefaults {
    @JvmField
    val PlatformFlingScrollFriction = ViewConfiguration.getScrollFriction()

    @JvmStatic
    fun rememberFling(composer: Composer): zf2 {
        val density = composer.consume(zv1.LocalDensity) as yu2
        val changed = composer.changed(density.density)
        var value = composer.rememberedValue()
        // Rebuilds when the density value changed or nothing was remembered yet; otherwise it
        // returns the earlier value.
        if (changed || value === Composer.Empty) {
            value = ag2(d19(density))
            composer.updateRememberedValue(value)
        }
        return value as zf2
    }
}
