package unnamed;

import android.view.View;

/**
 * "Back" on the live tab's load-error dialog: the dialog closes itself after this listener
 * (ViuDialog), and the tab stays as it is.
 */
public final class DismissErrorListener implements View.OnClickListener {
    public final FastChannelView view;

    public DismissErrorListener(FastChannelView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    }
}
