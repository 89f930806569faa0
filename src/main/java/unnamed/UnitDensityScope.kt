/*
 * Fixed draw-cache parameters: an unspecified size, density and font scale of 1, and left-to-right
 * layout, the same on every read.
 */
package unnamed

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object UnitDensityScope : BuildDrawCacheParams {
    override val size: Size
        get() = Size.Unspecified
    override val density: Density = Density(1f, 1f)
    override val layoutDirection: LayoutDirection
        get() = LayoutDirection.Ltr
}
