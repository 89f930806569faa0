/*
 * Declares one callback, onBoundsChanged, for nodes of androidx.compose.ui.d.b.
 */
package unnamed

@ApiMarker
interface LayoutAwareNode : androidx.compose.ui.d.b {
    fun onBoundsChanged()
}
