/*
 * Dialog click handler that ignores which button was pressed. For every click it passes a fixed
 * user-canceled message, the stored callback and false to dialogOwner.a.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.text.Regex;

public final class DownloadCancelClickListener implements DialogInterface.OnClickListener {

  public final ads_mobile_sdk.cs1 dialogOwner;
  public final ads_mobile_sdk.cy0 callback;

  public DownloadCancelClickListener(ads_mobile_sdk.cs1 dialogOwner, ads_mobile_sdk.cy0 callback) {
    this.dialogOwner = dialogOwner;
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Regex pattern = ads_mobile_sdk.cs1.i;
    this.dialogOwner.a("User canceled the download.", this.callback, false);
  }
}
