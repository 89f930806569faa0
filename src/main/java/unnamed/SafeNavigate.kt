package unnamed

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates to [resId] only when the current destination has that action or the graph holds that
 * destination, so a second tap after the screen already left does not throw.
 */
fun NavController.safeNavigate(resId: Int, args: Bundle?) {
    if (currentDestination?.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}
