/*
 * Callback contract for a cancellation signal and for delivering a billing result.
 */
package unnamed;

public interface BillingStateListener {

    void onCancelled();

    void onBillingResult2(com.android.billingclient.api.BillingResult data);
}
