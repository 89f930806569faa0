/*
 * Click listener that calls a(true) on the stored object, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {

  public final ads_mobile_sdk.rr1 dialog;

  public ShowDialogClickListener(ads_mobile_sdk.rr1 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.a(true);
  }
}
