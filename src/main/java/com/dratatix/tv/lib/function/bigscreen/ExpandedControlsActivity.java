/*
 * Expanded Cast controller screen that adds a media route menu item using the app's own route
 * dialog factory, and asks the manager for a fresh status each time it resumes.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.dratatix.tv.lib.function.bigscreen.mediarouter.ChromeCastMediaRouteDialogFactory;
import com.gallelio.pad.R;

/**
 * Extends {@link ExpandedControllerActivity} to add a toolbar menu item for
 * accessing the Cast dialog.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.expanded_controller, menu);
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
    MenuItem item = menu.findItem(R.id.media_route_menu_item);
    ActionProvider provider;
    // The action provider is reachable only through SupportMenuItem. For any other item the
    // provider stays null, and the dialog factory is left as CastButtonFactory set it.
    if (item instanceof SupportMenuItem) {
      provider = ((SupportMenuItem) item).getSupportActionProvider();
    } else {
      Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
      provider = null;
    }
    if (provider instanceof MediaRouteActionProvider) {
      ((MediaRouteActionProvider) provider).setDialogFactory(ChromeCastMediaRouteDialogFactory.Companion.getInstance());
    }

    // Returning true lets the menu be displayed.
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Status is requested on every resume, including a return from another screen.
    ChromeCastUtils.requestStatus();
  }
}
