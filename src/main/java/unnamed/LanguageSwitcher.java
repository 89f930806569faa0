package unnamed;

import com.gallelio.pad.ui.activity.DemandActivity;

/**
 * The VOD page's retry: when the page could not be had (offline), refresh asks for the page's
 * product again.
 */
public final class LanguageSwitcher {
    public final DemandActivity activity;

    public LanguageSwitcher(DemandActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        activity.loadFocusProduct(activity.productId, false);
    }
}
