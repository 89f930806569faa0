package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * A layout node that measures its content with the incoming constraints and
 * places it through [e57].
 *
 * @property layerBlock A function from [yu2] to [x05] held by this node.
 * @property clipToBounds A flag held by this node.
 */
class LayerModifierNode : Modifier.Node(), ud5 {
    lateinit var layerBlock: (yu2) -> x05
    var clipToBounds: Boolean = false

    /**
     * With false, changing layerBlock or clipToBounds does not invalidate the node automatically.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun d(
        measureScope: MeasureScope,
        measurable: c76,
        constraints: Long
    ): i76 {
        // Constraints pass through unchanged, so the layout takes the child's measured size.
        val placeable: Placeable = measurable.X(constraints)
        return measureScope.layout(placeable.width, placeable.height, placementBlock = e57(this, placeable))
    }
}
