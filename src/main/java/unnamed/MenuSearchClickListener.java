package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar;

/**
 * The search item of the main screen's bottom bar: opens the search screen instead of a tab, and
 * consumes the click so the selected tab stays as it was.
 */
public final class MenuSearchClickListener implements MenuItem.OnMenuItemClickListener {
    public final ViuBottomNavigationBar navBar;

    public MenuSearchClickListener(ViuBottomNavigationBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ResourceUtils.startActivity(new Intent(navBar.getContext(), ActivityRegistry.searchActivityClz));
        return true;
    }
}
