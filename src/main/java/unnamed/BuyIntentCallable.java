/*
 * Makes one remote call on the billing service and returns a result Bundle in every case instead
 * of throwing. call takes a snapshot of the service reference and returns an error Bundle tagged
 * SERVICE_RESET_TO_NULL when it is null. Otherwise it returns what zzg gives for the stored
 * version, package name, two strings and extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {

	public final BillingClientImpl billingService;

	public final int apiVersion;

	public final String packageType;

	public final String sku;

	public final Bundle extras;

	/**
	 * The third argument is stored as packageType and the fourth as sku.
	 */
	public BuyIntentCallable(BillingClientImpl billingClientImpl, int i, String sku, String str, BillingFlowParams billingFlowParams, Bundle bundle) {
		this.billingService = billingClientImpl;
		this.apiVersion = i;
		this.packageType = sku;
		this.sku = str;
		this.extras = bundle;
	}

	@Override
	public final Object call() {
		BillingClientImpl billingService = this.billingService;
		int apiVersion = this.apiVersion;
		String packageType = this.packageType;
		String sku = this.sku;
		Bundle extras = this.extras;
		Bundle bundle;
		try {
			zzam service;
			// The lock is held only while the reference is read, so the remote call below runs
			// without holding it.
			synchronized (billingService.lock) {
				service = billingService.service;
			}
			if (service == null) {
				return zzc.zzd(com.android.billingclient.api.b.j, zzie.SERVICE_RESET_TO_NULL);
			}
			return service.zzg(apiVersion, billingService.context.getPackageName(), packageType, sku, null, extras);
		} catch (DeadObjectException e) {
			// A dead remote process gives the same result constant (b.j) as a missing service,
			// while any other exception gives b.h.
			bundle = zzc.zze(com.android.billingclient.api.b.j, zzie.LAUNCH_BILLING_FLOW_EXCEPTION, BillingErrors.describe(e));
		} catch (Exception e) {
			bundle = zzc.zze(com.android.billingclient.api.b.h, zzie.LAUNCH_BILLING_FLOW_EXCEPTION, BillingErrors.describe(e));
		}
		return bundle;
	}
}
