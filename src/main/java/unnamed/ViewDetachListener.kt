/*
 * Reacts only to detachment: it unregisters itself from the view and cancels the recomposer, and
 * ignores attach events.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer

class ViewDetachListener(
    private val view: View,
    private val recomposer: Recomposer): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}


    override fun onViewDetachedFromWindow(v: View) {
        // Removing itself first means a later detach of the same view cannot cancel the recomposer
        // again through this listener.
        view.removeOnAttachStateChangeListener(this)
        recomposer.cancel()
    }
}
