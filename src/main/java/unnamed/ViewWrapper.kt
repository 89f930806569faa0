/*
 * Wraps a View as an always-valid ViewProvider; equality and hashing both follow the wrapped view,
 * because isValid is constant.
 */
package unnamed

import android.view.View

class ViewWrapper<T : View>(override val view: T) : ViewProvider<T> {
    override val isValid: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewWrapper<*>) return false
        return view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode() * 31 + isValid.hashCode()
    }
}
