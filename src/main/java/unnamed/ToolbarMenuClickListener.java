/*
 * Click listener that builds one menu item from the toolbar's context and title at construction,
 * then passes it to the window callback as a selected menu item on each click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class ToolbarMenuClickListener implements View.OnClickListener {
    public final ToolbarWidgetWrapper toolbarWrapper;
    public final SimpleMenuItem actionItem;

    public ToolbarMenuClickListener(ToolbarWidgetWrapper toolbarWrapper) {
        this.toolbarWrapper = toolbarWrapper;

        Context context = toolbarWrapper.mToolbar.getContext();
        // The title is read once here, so later title changes are not reflected in the item.
        CharSequence title = toolbarWrapper.mTitle;
        
        // Menu item handed to the window callback when the toolbar is clicked
        SimpleMenuItem item = new SimpleMenuItem();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        
        this.actionItem = item;
    }

    @Override
    public final void onClick(View view) {
        ToolbarWidgetWrapper toolbar = this.toolbarWrapper;
        Window.Callback callback = toolbar.mWindowCallback;

        // Clicks are ignored until a callback is set and the menu has been prepared.
        if (callback != null && toolbar.mMenuPrepared) {
            // Feature id 0 is Window.FEATURE_OPTIONS_PANEL.
            callback.onMenuItemSelected(0, this.actionItem);
        }
    }
}
