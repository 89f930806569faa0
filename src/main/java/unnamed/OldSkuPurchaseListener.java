/*
 * Handles the result of a purchases query made before a subscription change. It finds the purchase
 * for the old product id and turns the manager's proration setting into a Play Billing replacement
 * mode. It then launches a billing flow that replaces that purchase with the new product details.
 * If no purchase matches, it reports a restore failure and launches nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class OldSkuPurchaseListener implements PurchasesResponseListener {
    /**
     * Product details whose id is passed to launchBillingFlow.
     */
    public final ProductDetails callback;
    public final GooglePlayPayment manager;
    public final String oldSku;
    /**
     * Product details params for the new subscription, copied into a fresh list when the flow
     * parameters are built.
     */
    public final ArrayList newSkus;

    public OldSkuPurchaseListener(GooglePlayPayment manager, String oldSku, ArrayList newSkus, ProductDetails callback) {
        this.manager = manager;
        this.oldSku = oldSku;
        this.newSkus = newSkus;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        String oldSku = this.oldSku;
        // When no purchase in the list matches oldSku, the change stops here and the manager is
        // told through onRestoreFailed.
        Purchase purchaseBySku = GooglePlayPayment.findPurchaseBySku(oldSku, list);
        GooglePlayPayment manager = this.manager;
        if (purchaseBySku == null) {
            Log.i("GPP", "launchPurchase === P-->P+ === 查询无结果 ===== oldSku:" + oldSku);
            manager.onRestoreFailed();
            return;
        }
        // The old purchase's token tells the flow which subscription the new one replaces.
        String purchaseToken = purchaseBySku.getPurchaseToken();
        String prorationMode = manager.prorationMode;
        // Unset or unrecognised mode names fall back to 2
        int mode = 2;
        if (!StringUtils2.isEmpty(prorationMode)) {
            // Names are matched without regard to case through toUpperCase, so "deferred" gives 6.
            // The numbers are Play Billing replacement-mode values: 0 unknown, 1 with time
            // proration, 3 without proration, 5 charge full price, 6 deferred, and the default 2
            // charge prorated price.
            switch (prorationMode.toUpperCase()) {
                case "DEFERRED":
                    mode = 6;
                    break;
                case "IMMEDIATE_AND_CHARGE_FULL_PRICE":
                    mode = 5;
                    break;
                case "IMMEDIATE_WITHOUT_PRORATION":
                    mode = 3;
                    break;
                case "IMMEDIATE_WITH_TIME_PRORATION":
                    mode = 1;
                    break;
                case "UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY":
                    mode = 0;
                    break;
            }
        }
        BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchaseToken)
                .setSubscriptionReplacementMode(mode)
                .build();
        // The account id sent with the flow is manager.userId.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(manager.userId)
                .setSubscriptionUpdateParams(updateParams)
                .setProductDetailsParamsList(new ArrayList<>(this.newSkus))
                .build();
        ProductDetails request = this.callback;
        // oldSku goes along with the flow parameters, and the product id comes from the callback.
        manager.launchBillingFlow(request.getProductId(), billingFlowParams, oldSku);
    }
}
