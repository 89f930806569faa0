/*
 * Serves three unrelated callback interfaces from one stored object, and each callback casts
 * target to the type it needs. A purchases result uses it as a SilentRestoreManager, a
 * listener-set event as an EventTime, and a Braze success as a NotificationSubscriptionType.
 * Calling a callback that does not match the stored object throws ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.events.IValueCallback;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseCallbackAdapter implements IValueCallback, ListenerSet.Event, PurchasesResponseListener {

	public final Object target;

	public PurchaseCallbackAdapter(Object obj) {
		this.target = obj;
	}

	@Override
	public void onPurchasesResult(com.android.billingclient.api.a billingResult, List list) {
		SilentRestoreManager manager = (SilentRestoreManager) this.target;
		// Nothing happens unless field a is 0 and the list is non-empty; the loop below then picks
		// the first purchase whose b() is 1, or null.
		if (billingResult.a == 0 && !list.isEmpty()) {
			Iterator iterator = list.iterator();
			Purchase purchase;
			// Find the first purchase whose state is 1
			do {
				if (!iterator.hasNext()) {
					purchase = null;
					break;
				}
				purchase = (Purchase) iterator.next();
			} while (purchase.b() != 1);
			if (purchase != null) {
				JSONObject json = purchase.c;
				purchase.toString();
				// A purchase is reported in the background when a restore callback is set or its
				// JSON says "acknowledged": false, and a missing key counts as acknowledged.
				// Example: restore callback null with acknowledged false reports and acknowledges;
				// callback set with acknowledged true reports only; callback null with the key
				// missing does nothing.
				if (SilentRestoreManager.restoreCallback != null || !json.optBoolean("acknowledged", true)) {
					PurchaseReporter reporter = new PurchaseReporter(manager.context);
					String productId = (String) purchase.d().get(0);
					String token = purchase.c();
					String orderId = purchase.a();
					BackgroundExecutor.getInstance().execute(new ReportPurchaseTask(reporter, token, productId, orderId));
				}
				if (!json.optBoolean("acknowledged", true)) {
					String purchaseToken = purchase.c();
					// The acknowledge call needs the token, and the manager receives its result;
					// without a token only an error is logged.
					if (purchaseToken != null) {
						AcknowledgeParams params = new AcknowledgeParams();
						params.purchaseToken = purchaseToken;
						SilentRestoreManager.billingClient.a(params, manager);
						return;
					}
					BillingLog.error("Purchase token must be set");
					return;
				}
			}
			return;
		}
	}

	@Override
	public void invoke(Object obj) {
		DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
	}

	@Override
	public void onSuccess(Object obj) {
		((BrazeUser) obj).setPushNotificationSubscriptionType((NotificationSubscriptionType) this.target);
	}
}
