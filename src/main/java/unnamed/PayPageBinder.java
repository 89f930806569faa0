/*
 * Binder with a fixed count of two; bind ignores the activity and launches the pay page.
 */
package unnamed;

public final class PayPageBinder implements ViewHolderBinder {

    @Override
    public final void bind(AppBaseActivity appBaseActivity, int position) {
        PayPageLauncher.launch(position);
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
