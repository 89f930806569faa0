/*
 * Declares the contract a toolbar wrapper offers its caller: querying context, title, display
 * options and icon state, updating title, subtitle, icons, logo, navigation and menu, controlling
 * overflow and action views, and saving or restoring hierarchy state.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

public interface ToolbarController {
    Context getContext();

    int getDisplayOptions();

    CharSequence getTitle();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    boolean isOverflowMenuShowing();

    boolean isTitleTruncated();

    /**
     * Returns a LayoutState for moving to the given visibility over the given duration.
     */
    LayoutState startViewTransition(int visibility, long duration);

    void setCollapsible(boolean collapsible);

    void dismissOverflowMenu();

    void setDisplayOptions(int options);

    void setMenu(Menu menu, androidx.appcompat.view.menu.j.a callback);

    void setSubtitle(CharSequence subtitle);

    void setIcon(Drawable drawable);

    void setIcon(int resId);

    void setLogo(int resId);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence title);

    void collapseActionView();

    void dismissPopupMenus();

    boolean canShowOverflowMenu();

    void setTitleResource(int resId);

    void showOverflowMenu();

    void setTitle(CharSequence text);

    void setNavigationIcon(int resId);

    void restoreHierarchyState();

    void saveHierarchyState();
}
