/*
 * Sends a fixed failure reply. run logs the shared result b.k with the EXECUTE_ASYNC_TIMEOUT
 * reason, then passes that same result to onQueryFinished with a PurchaseQueryResult whose two
 * lists both come from zzbt.zzk().
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;

public final class BillingResultNotifier implements Runnable {

	public final BillingClientImpl billingClient;

	public final GooglePlayPayment responseHandler;

	public BillingResultNotifier(BillingClientImpl billingClient, GooglePlayPayment responseHandler) {
		this.billingClient = billingClient;
		this.responseHandler = responseHandler;
	}

	@Override
	public final void run() {
		zzie reason = zzie.EXECUTE_ASYNC_TIMEOUT;
		com.android.billingclient.api.a result = com.android.billingclient.api.b.k;
		billingClient.logBillingResult(7, result, reason);
		PurchaseQueryResult emptyResult = new PurchaseQueryResult(zzbt.zzk(), zzbt.zzk());
		responseHandler.onQueryFinished(result, emptyResult);
	}
}
