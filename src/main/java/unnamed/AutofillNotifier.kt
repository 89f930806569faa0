package unnamed

import android.view.View
import android.view.autofill.AutofillManager

object AutofillNotifier {
    /**
     * virtualId names the virtual child of view whose visibility changed.
     */
    @JvmStatic
    fun notifyVisibility(view: View, am: AutofillManager, virtualId: Int, isVisible: Boolean) {
        am.notifyViewVisibilityChanged(view, virtualId, isVisible)
    }
}
