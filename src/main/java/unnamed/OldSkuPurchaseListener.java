package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the purchase query for oldSku: finds that purchase and starts a billing flow that
 * replaces it with newSkus.
 */
public final class OldSkuPurchaseListener implements PurchaseQueryListener {
    public final PurchaseRequest callback;
    public final GooglePlayPayment manager;
    public final String oldSku;
    public final ArrayList newSkus;

    public OldSkuPurchaseListener(GooglePlayPayment manager, String oldSku, ArrayList newSkus, PurchaseRequest callback) {
        this.manager = manager;
        this.oldSku = oldSku;
        this.newSkus = newSkus;
        this.callback = callback;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.a billingResult, List<Purchase> list) {
        String oldSku = this.oldSku;
        // Without a purchase for oldSku there is nothing to replace, so the manager is told the
        // restore failed and no flow starts.
        Purchase purchaseBySku = GooglePlayPayment.findPurchaseBySku(oldSku, list);
        GooglePlayPayment manager = this.manager;
        if (purchaseBySku == null) {
            Log.i("GPP", "launchPurchase === P-->P+ === 查询无结果 ===== oldSku:" + oldSku);
            manager.onRestoreFailed();
            return;
        }
        String purchaseToken = purchaseBySku.c();
        String prorationMode = manager.prorationMode;
        // Unset or unrecognised mode names fall back to 2
        int mode = 2;
        if (!StringUtils2.isEmpty(prorationMode)) {
            // Mode names match in any letter case, e.g. "deferred" gives 6.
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
        // The external transaction id is always null here, so the only way past both checks is a
        // non-empty purchase token. An empty token logs and returns without launching.
        int hasOldPurchase = (TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null)) ? 0 : 1;
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && !noExternalTransactionId) {
            Logger3.error("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            return;
        }
        if (hasOldPurchase == 0 && noExternalTransactionId) {
            Logger3.error("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            return;
        }
        PurchaseFlowParams.OldPurchaseInfo oldPurchaseInfo = new PurchaseFlowParams.OldPurchaseInfo();
        oldPurchaseInfo.purchaseToken = purchaseToken;
        oldPurchaseInfo.prorationMode = mode;
        PurchaseFlowParams.BillingFlowParamsBuilder billingFlowParamsBuilder = new PurchaseFlowParams.BillingFlowParamsBuilder();
        billingFlowParamsBuilder.accountId = manager.userId;
        PurchaseFlowParams.OldPurchaseInfo.OldPurchaseInfoBuilder oldPurchaseInfoBuilder = new PurchaseFlowParams.OldPurchaseInfo.OldPurchaseInfoBuilder();
        oldPurchaseInfoBuilder.purchaseToken = oldPurchaseInfo.purchaseToken;
        oldPurchaseInfoBuilder.prorationMode = oldPurchaseInfo.prorationMode;
        billingFlowParamsBuilder.oldPurchaseInfoBuilder = oldPurchaseInfoBuilder;
        // newSkus is copied into a new list before it goes into the builder.
        billingFlowParamsBuilder.productDetailsParamsList = new ArrayList<>(this.newSkus);
        PurchaseFlowParams billingFlowParams = billingFlowParamsBuilder.build();
        PurchaseRequest request = this.callback;
        // oldSku goes along with the flow parameters, and the activity comes from the callback.
        manager.launchBillingFlow(request.activity, billingFlowParams, oldSku);
    }
}
