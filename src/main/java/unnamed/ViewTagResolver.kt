/*
 * View lookup function with two shared modes. Mode 0 reads the navigation controller tag, and any
 * other mode wraps a ViewGroup in ViewGroupChildren.
 */
package unnamed


import kotlin.jvm.internal.Lambda
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import com.gallelio.pad.R
import java.lang.ref.WeakReference

class ViewTagResolver(arity: Int, val mode: Int) : Lambda(arity), Function1<View, Any?> {
    companion object {
        val NAV_CONTROLLER_FINDER = ViewTagResolver(1, 0)
        val VIEW_GROUP_FINDER = ViewTagResolver(1, 1)
    }

    override fun invoke(view: View): Any? = when (mode) {
        // The tag may hold the controller directly or inside a WeakReference. A cleared reference
        // or any other tag gives null.
        0 -> view.getTag(R.id.nav_controller_view_tag).let { tag ->
            when (tag) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }

        else -> (view as? ViewGroup)?.let(::ViewGroupChildren)
    }
}
