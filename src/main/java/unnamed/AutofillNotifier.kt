/*
 * Forwards a visibility change for the virtual child with id virtualId inside view to the given
 * AutofillManager.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager

object AutofillNotifier {
    @JvmStatic
    fun notifyVisibility(view: View, autofillManager: AutofillManager, virtualId: Int, isVisible: Boolean) {
        autofillManager.notifyViewVisibilityChanged(view, virtualId, isVisible)
    }
}
