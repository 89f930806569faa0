/*
 * Gives layout code its density, layout direction and a Long size.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
interface LayoutScope {
    val density: DensityScope
    val layoutDirection: LayoutDirection
    fun getSize():Long
}
