package unnamed;

import android.view.View;

/** "Back" on the live tab's programme-error dialog: the tab starts over, then the dialog closes. */
public final class RetryErrorListener implements View.OnClickListener {
    public final FastChannelView view;

    public RetryErrorListener(FastChannelView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.refreshContent();
    }
}
