/*
 * Disposes a compose view's composition when the view leaves its window. The exception is when
 * some ancestor carries the pooling-container tag set to true, in which case the composition is
 * left as it is.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import com.gallelio.pad.R

class PoolingContainerListener(val container: AbstractComposeView) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // Lazily walks the parent chain from the container's parent to the root. The search stops
        // at the first match.
        val parents = generateSequence(container.parent) { it.parent }

        val poolingContainer =
            parents.any {
                // Only a Boolean true tag counts. A missing tag, a false tag or a tag of another
                // type leaves that ancestor as non-pooling.
                it is View && it.getTag(R.id.is_pooling_container_tag) as? Boolean == true
            }

        if (!poolingContainer) {
            container.disposeComposition()
        }
    }
}
