/*
 * Callback that receives a Play Billing library BillingResult.
 */
package unnamed;

public interface BillingResultListener {
    void onBillingResult(com.android.billingclient.api.BillingResult billingResult);
}
