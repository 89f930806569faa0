package unnamed;

import android.view.View;

/** "OK" on the live page's load-error dialog: the page starts over. */
public final class ErrorDialogConfirmListener implements View.OnClickListener {
    public final SessionMessageHandler presenter;

    public ErrorDialogConfirmListener(SessionMessageHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        if (presenter.isViewAttached()) {
            ((FastChannelLiveView) presenter.viewRef.get()).onRetry();
        }
    }
}
