package unnamed;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.internal.NavContext;

import com.google.android.material.navigation.NavigationBarView;
import com.gallelio.pad.R;

/**
 * A bottom navigation item opens its destination; the field holds the NavController.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final Object navController;

    public NavItemSelectedListener(Object navController) {
        this.navController = navController;
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        NavController navController = (NavController) this.navController;
        // These calls throw NullPointerException early when the controller, the item or the graph
        // lookups are null.
        navController.getClass();
        menuItem.getClass();
        NavDestination currentDestination = navController.getCurrentDestination();
        currentDestination.getClass();
        NavGraph parent = currentDestination.getParent();
        parent.getClass();
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        // If the item id names an activity destination, the anim resource set is used;
        // otherwise the animator set is used.
        if (parent.findNode(menuItem.getItemId()) instanceof ActivityNavigator.Destination) {
            enterAnim = R.anim.nav_default_enter_anim;
            exitAnim = R.anim.nav_default_exit_anim;
            popEnterAnim = R.anim.nav_default_pop_enter_anim;
            popExitAnim = R.anim.nav_default_pop_exit_anim;
        } else {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        int popUpToId;
        boolean saveState;
        // When the item order has none of the Menu.CATEGORY_SECONDARY bits, navigation pops up to the
        // id read from the graph and saves state. Otherwise popUpToId is -1 and nothing is saved.
        // For example, order 0x10000 takes the second branch.
        if ((menuItem.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            popUpToId = NavGraph.Companion.findStartDestination(navController.getGraph()).getId();
            saveState = true;
        } else {
            popUpToId = -1;
            saveState = false;
        }
        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(popUpToId, false, saveState).setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();
        // An id that cannot be found from the current destination throws IllegalArgumentException.
        // It is logged and the selection is reported as not handled.
        try {
            navController.navigate(menuItem.getItemId(), null, navOptions);
            NavDestination destination = navController.getCurrentDestination();
            // True only if the destination after navigating matches the item id.
            return destination != null && NavDestinationMatcher.matches(menuItem.getItemId(), destination);
        } catch (IllegalArgumentException e) {
            Log.i("NavigationUI", "Ignoring onNavDestinationSelected for MenuItem "
                    + NavDestination.Companion.getDisplayName(new NavContext(navController.getContext()), menuItem.getItemId())
                    + " as it cannot be found from the current destination " + navController.getCurrentDestination(), e);
            return false;
        }
    }
}
