/*
 * One-shot layout listener: on the first global layout it asks the view group to reapply window
 * insets, then unregisters itself.
 */
package unnamed

import android.view.ViewGroup
import android.view.ViewTreeObserver

class InsetsApplyListener(private val viewGroup: ViewGroup) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        this.viewGroup.requestApplyInsets()
        this.viewGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
