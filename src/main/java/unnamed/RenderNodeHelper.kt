/*
 * Exposes a static call that discards a render node's display list.
 */
package unnamed

import android.graphics.RenderNode

object RenderNodeHelper {
    @JvmStatic
    fun discardRenderNode(renderNode: RenderNode) {
        renderNode.discardDisplayList()
    }
}
