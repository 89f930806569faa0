package unnamed;

import com.gallelio.pad.ui.activity.FocusActivity;

public final class FocusRefresher extends ErrorDialogController {
    public final FocusActivity activity;

    public FocusRefresher(FocusActivity focusActivity) {
        this.activity = focusActivity;
    }

    /**
     * Retrying reloads the current product first, then refreshes the page controller.
     */
    @Override
    public final void onTryAgain() {
        this.activity.loadFocusProduct(this.activity.productId, false);
        this.activity.pageController.refresh();
    }
}
