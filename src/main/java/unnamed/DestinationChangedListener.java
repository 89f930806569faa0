package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar;

/**
 * Shows the main screen's bottom bar on the destinations its items lead to, and hides it on the
 * screens opened over them (inbox, show-all, ...).
 */
public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final ViuBottomNavigationBar navBar;

    public DestinationChangedListener(ViuBottomNavigationBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Menu menu = navBar.getBottomNav().getMenu();
        boolean tab = false;
        for (int i = 0; i < menu.size() && !tab; i++) {
            tab = NavDestinationMatcher.matches(menu.getItem(i).getItemId(), destination)
                    && controller.getGraph().findNode(menu.getItem(i).getItemId()) != null
                    && isStartOfItem(controller, menu.getItem(i).getItemId(), destination);
        }
        navBar.setVisibility(tab ? View.VISIBLE : View.GONE);
    }

    /** The destination is the item itself or the start screen of the item's graph. */
    private static boolean isStartOfItem(NavController controller, int itemId, NavDestination destination) {
        if (destination.getId() == itemId) {
            return true;
        }
        NavDestination item = controller.getGraph().findNode(itemId);
        return item instanceof androidx.navigation.NavGraph
                && ((androidx.navigation.NavGraph) item).getStartDestinationId() == destination.getId();
    }
}
