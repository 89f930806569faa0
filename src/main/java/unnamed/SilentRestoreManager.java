package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * State of the silent restore of a purchase that was started but not confirmed. reset() drops
 * it, once a purchase ends one way or the other. restore() runs when the home page opens: a
 * bought subscription the store holds unacknowledged goes to the server's restore, without a page
 * to answer to, and is acknowledged.
 */
public final class SilentRestoreManager implements BillingClientStateListener, PurchasesResponseListener {
    public static BillingClient billingClient;
    private static SilentRestoreManager instance;

    public static synchronized SilentRestoreManager getInstance() {
        if (instance == null) {
            instance = new SilentRestoreManager();
        }
        return instance;
    }

    public void restore() {
        reset();
        billingClient = BillingClient.newBuilder(BaseApplication.instance)
                .setListener((result, purchases) -> { })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0 && billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Only the first bought purchase counts; an acknowledged one is left alone. An unacknowledged
     * one goes to the server's restore (its first product id) and is acknowledged.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != 0 || ListUtils2.isEmpty(list)) {
            return;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == 1) {
                if (!purchase.isAcknowledged()) {
                    EventBus2.getInstance().execute(new RestorePurchaseTask(new SubscriptionResultHandler(null),
                            purchase.getPurchaseToken(), purchase.getProducts().get(0), purchase.getOrderId()));
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                }
                return;
            }
        }
    }

    public static void reset() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
    }
}
