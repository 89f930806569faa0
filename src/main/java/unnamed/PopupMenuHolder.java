/*
 * Creates androidx.appcompat.view.menu.f and .i objects from the context, layout and
 * R.attr.popupMenuStyle. It registers a MenuBuilderCallback holding this holder, and sets fields f
 * and j on the second. callback stays null until assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.gallelio.pad.R;

public final class PopupMenuHolder {

    public final androidx.appcompat.view.menu.f menu;
    public final androidx.appcompat.view.menu.i menuPopup;
    public MenuItemCallback callback;

    public PopupMenuHolder(Context context, LinearLayout layout) {
        menu = new androidx.appcompat.view.menu.f(context);
        menu.setCallback(new MenuBuilderCallback(this));
        menuPopup = new androidx.appcompat.view.menu.i(context, menu, layout, false, R.attr.popupMenuStyle, 0);
        menuPopup.f = 0;
        menuPopup.j = new PopupDismissListener();
    }
}
