/*
 * Turns a failed IntentSender launch into an ordinary activity result: when run, it wraps the
 * caught SendIntentException in an Intent and dispatches it to the registry for the stored request
 * code.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class ActivityResultSenderRunnable implements Runnable {
    public final int $requestCode;
    public final HostActivity.ResultRegistry this$0;
    public final IntentSender.SendIntentException $e;

    public ActivityResultSenderRunnable(HostActivity.ResultRegistry registry, int requestCode, IntentSender.SendIntentException sendIntentException) {
        this.this$0 = registry;
        this.$requestCode = requestCode;
        this.$e = sendIntentException;
    }

    @Override
    public final void run() {
        // Result code 0 is Activity.RESULT_CANCELED, and the extra carries the exception to
        // whoever handles this request code.
        Intent fillInIntent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", $e);
        this.this$0.dispatchResult(this.$requestCode, 0, fillInIntent);
    }
}
