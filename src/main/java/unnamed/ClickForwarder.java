/*
 * Click listener that ignores the clicked view and asks the held loading layout to refresh its
 * state on every click.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final LoadingPageLayout layout;

    public ClickForwarder(LoadingPageLayout loadingPageLayout) {
        this.layout = loadingPageLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.refreshState();
    }
}
