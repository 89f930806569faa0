package unnamed;

import com.gallelio.pad.ui.activity.FocusActivity;

public final class FocusRefresher extends ErrorDialogController {
    public final FocusActivity activity;

    public FocusRefresher(FocusActivity focusActivity) {
        this.activity = focusActivity;
    }

    /**
     * Retrying reloads the current product first, then closes the error dialog.
     */
    @Override
    public final void onTryAgain() {
        this.activity.loadFocusProduct(this.activity.productFocusId, false);
        this.activity.pageController.dismissDialog();
    }
}
