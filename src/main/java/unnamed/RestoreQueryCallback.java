/*
 * Handles the purchase list returned for a restore query. It walks the page's products in order
 * and takes the first one with a purchased entry. It then marks the payment as processing and
 * posts a RestorePurchaseTask with that purchase's token, product and order id; any other outcome
 * reports a failed restore.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dratatix.tv.lib.domain.vip.GPPSkuInfo;

import java.util.List;

/**
 * Answer to the subscription query of a restore the page asked for: the first bought purchase of
 * one of the page's products goes to the server, as checkExistingPurchases does.
 */
public final class RestoreQueryCallback implements PurchasesResponseListener {
    public final GooglePlayPayment payment;
    public final List<GPPSkuInfo> skuList;

    public RestoreQueryCallback(GooglePlayPayment payment, List<GPPSkuInfo> skuList) {
        this.payment = payment;
        this.skuList = skuList;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Response code 0 is success; a failed query, empty purchase list or missing product list
        // falls through to the failure report.
        if (billingResult.getResponseCode() == 0 && ListUtils2.isNotEmpty(list) && skuList != null) {
            for (GPPSkuInfo skuInfo : skuList) {
                Purchase purchase = GooglePlayPayment.findPurchaseBySku(skuInfo.product_id, list);
                if (purchase != null && purchase.getPurchaseState() == 1) {
                    payment.onPurchaseProcessing();
                    String productId = purchase.getProducts().get(0);
                    SubscriptionResultHandler callback = new SubscriptionResultHandler(payment.purchaseListener);
                    EventBus2.getInstance().execute(
                            new RestorePurchaseTask(callback, purchase.getPurchaseToken(), productId, purchase.getOrderId()));
                    // Returning skips onRestoreFailed and stops at the first match, so at most one
                    // task is posted.
                    return;
                }
            }
        }
        payment.onRestoreFailed();
    }
}
