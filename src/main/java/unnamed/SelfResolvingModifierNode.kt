package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

/**
 * A [Modifier.Node] that supplies itself as the parent data.
 */
class SelfResolvingModifierNode :
    Modifier.Node(),
    ParentDataModifierNode {
    var modifierState: NodeParentData? = null

    /**
     * Ignores the incoming parentData and returns this node, so outer parent data is replaced.
     */
    override fun Density.modifyParentData(parentData: Any?) = this@SelfResolvingModifierNode
}
