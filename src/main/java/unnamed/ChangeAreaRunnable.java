/*
 * Runnable that builds a new change-area dialog for the stored country code and shows it, each
 * time it runs.
 */
package unnamed;

import com.dratatix.tv.lib.view.dialog.ChangeAreaDialog;

public final class ChangeAreaRunnable implements Runnable {
    public final String countryCode;

    public ChangeAreaRunnable(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public final void run() {
        new ChangeAreaDialog(countryCode).showDialog();
    }
}
