/*
 * Handles the result of the activity launched by a ProxyBillingActivityV2. It derives a response
 * code from the returned intent and forwards that code, with the intent's extras, to the
 * activity's stored ResultReceiver. It logs any outcome that is not a success, and then finishes
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

public final class BillingDialogResultListener implements ActivityResultListener {
  public final Object activity;

  public BillingDialogResultListener(Object activity) {
      this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object result) {
      ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.activity;
      ActivityResult activityResult = (ActivityResult) result;
      Intent data = activityResult.getData();
      int responseCode = zzc.zzh(data, "ProxyBillingActivityV2").a;
      ResultReceiver resultReceiver = proxyBillingActivityV2.k;
      // With no receiver, the outcome is not forwarded anywhere, and only the log below records
      // it; the activity still finishes.
      if (resultReceiver != null) {
          resultReceiver.send(responseCode, data == null ? null : data.getExtras());
      }
      int resultCode = activityResult.getResultCode();
      // -1 is Activity.RESULT_OK, so the log is skipped only when the dialog returned OK and the
      // response code is 0; a cancelled dialog (resultCode 0) with code 0 is still logged.
      if (resultCode != -1 || responseCode != 0) {
          StringBuilder sb = new StringBuilder();
          sb.append("Alternative billing only dialog finished with resultCode ");
          sb.append(resultCode);
          sb.append(" and billing's responseCode: ");
          sb.append(responseCode);
          zzc.zzn("ProxyBillingActivityV2", sb.toString());
      }
      // Finishing runs on every path, so the proxy activity ends after handling this single
      // result.
      proxyBillingActivityV2.finish();
  }
}
