package unnamed;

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
 * it, once a purchase ends one way or the other. restore() runs when the home page opens: the
 * first bought subscription the store still holds goes to the server's restore, without a page
 * to answer to.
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

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0 && ListUtils2.isNotEmpty(list)) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == 1) {
                    EventBus2.getInstance().execute(new RestorePurchaseTask(new SubscriptionResultHandler(null),
                            purchase.getPurchaseToken(), purchase.getProducts().get(0), purchase.getOrderId()));
                    return;
                }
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
