/*
 * Overrides the billing flow so that launchBillingFlow reports a finished, acknowledged purchase
 * at once. It sends one Purchase to the listener it was built with and then returns the same OK
 * result to the caller.
 */
package com.gallelio.pad.subs;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gallelio.billing.PlayBillingStandIn;

import java.util.Collections;

/** Test code only: the billing stand-in made to answer that the store took the payment. */
final class PaidStoreForTests extends PlayBillingStandIn {
    /**
     * The listener is kept by the superclass, and launchBillingFlow below calls it.
     */
    PaidStoreForTests(PurchasesUpdatedListener listener) {
        super(listener);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
            // The Purchase constructor parses this JSON and can throw, which is why the block is
            // wrapped in a try.
            Purchase paid = new Purchase("{\"orderId\":\"GPA.0000-test\",\"packageName\":\"com.gallelio.pad\","
                    + "\"productId\":\"premium_monthly\",\"purchaseTime\":1,\"purchaseState\":0,"
                    + "\"purchaseToken\":\"test-purchase-token\",\"acknowledged\":true}", "test-signature");
            BillingResult ok = result(OK, "");
            // The listener is called synchronously, so the purchase is delivered before
            // launchBillingFlow returns.
            listener.onPurchasesUpdated(ok, Collections.singletonList(paid));
            return ok;
        } catch (Exception e) {
            // Any parse failure is rethrown unchecked, because the overridden method declares no
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
