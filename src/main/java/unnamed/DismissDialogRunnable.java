/*
 * When run, closes the progress dialog of the ViuBundleTransferActivity it holds.
 */
package unnamed;

import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

public final class DismissDialogRunnable implements Runnable {
   public final ViuBundleTransferActivity activity;

   public DismissDialogRunnable(ViuBundleTransferActivity activity) {
      this.activity = activity;
   }

   public void run() {
      activity.progressDialog.closeDialog();
   }
}
