package unnamed

import android.view.View

/**
 * Reports whether the platform is drawing layout bounds for the given view.
 */
object LayoutBoundsChecker {

    fun isShowingLayoutBounds(view: View): Boolean = view.isShowingLayoutBounds
}
