package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/** Whether a menu item id names the destination or one of the graphs holding it. */
object NavDestinationMatcher {
    @JvmStatic
    fun matches(id: Int, destination: NavDestination): Boolean = destination.hierarchy.any { it.id == id }
}
