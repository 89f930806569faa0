package unnamed

import android.view.View

class ViewDetachListener(
    private val view: View,
    private val recomposer: Recomposer): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}


    /**
     * Removes itself first so a later detach of this view does not cancel again.
     */
    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        recomposer.cancel()
    }
}
