/*
 * Keeps a NavigationBarView's checked item in line with the NavController's current destination.
 * The view is held only weakly, so the listener does not keep it alive.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavBarDestinationListener(
    val navView: WeakReference<NavigationBarView>,
    navController: NavHostController,
) : NavController.OnDestinationChangedListener {
    val navController: NavController = navController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val view = navView.get()
        // Once the view has been collected, the listener unregisters itself, so later navigation
        // no longer calls it.
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        // A floating destination (a dialog) leaves the selection as it is; otherwise every matching menu item
        // is checked.
        if (destination !is FloatingWindow) {
            val menu = view.menu
            // Items that do not match are not unchecked here; only matching items are set checked.
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                if (NavDestinationMatcher.matches(item.itemId, destination)) {
                    item.setChecked(true)
                }
            }
        }
    }
}
