/*
 * Mutable holder with no behavior: two nullable layers, two nullable vectors of layers and a
 * dragging flag, all starting as null or false.
 */
package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.runtime.collection.MutableVector

class SelectionState {
    var start: GraphicsLayer? = null
    var end: GraphicsLayer? = null
    var startHandle: MutableVector<GraphicsLayer>? = null

    var endHandle: MutableVector<GraphicsLayer>? = null
    var isDragging = false
}
