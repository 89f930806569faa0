/*
 * Closed set of screen events: a no-op event, a category tag click with an optional id, and
 * navigation to a resource id with Bundle arguments.
 */
package unnamed

import android.os.Bundle

sealed interface ScreenEvent {
    object Empty : ScreenEvent
    data class OnCategoryTagClick(val categoryId: String?) : ScreenEvent
    data class OnGoNewScreen(val resId: Int, val args: Bundle) : ScreenEvent
}
