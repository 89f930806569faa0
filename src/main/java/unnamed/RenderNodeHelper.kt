package unnamed

import android.view.RenderNode

object RenderNodeHelper {
    @JvmStatic
    fun discardRenderNode(renderNode: RenderNode) {
        renderNode.discardDisplayList()
    }
}
