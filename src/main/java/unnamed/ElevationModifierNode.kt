/*
 * Modifier node that copies its elevation and enabled fields into parent data, reusing an incoming
 * ParentDataHolder or creating a new one otherwise.
 */
package unnamed

import androidx.compose.ui.Modifier

class ElevationModifierNode() : Modifier.Node(), ParentDataNode {
    var elevation: Float = 0f
    var enabled: Boolean = false

    override fun modifyParentData(density: DensityInfo, parentData: Any?): Any? {
        return (parentData as? ParentDataHolder ?: ParentDataHolder(0)).also {
            it.elevation = elevation
            it.enabled = enabled
        }
    }
}
