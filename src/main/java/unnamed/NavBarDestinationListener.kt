package unnamed

import android.os.Bundle
import androidx.navigation.c
import androidx.navigation.g
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavBarDestinationListener(
    val navView: WeakReference<NavigationBarView>,
    navController: HostNavController,
) : c.b {
    val navController: c = navController

    override fun a(
        controller: c,
        destination: g,
        arguments: Bundle?,
    ) {
        // The view is held weakly; once it is gone, the listener removes itself and does nothing
        // more.
        val view = navView.get()
        if (view == null) {
            navController.p.remove(this)
            return
        }
        // A FloatingDestination leaves the selection as it is; otherwise every matching menu item
        // is checked.
        if (destination !is FloatingDestination) {
            val menu = view.menu
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                if (NavDestinationMatcher.matches(item.itemId, destination)) {
                    item.setChecked(true)
                }
            }
        }
    }
}
