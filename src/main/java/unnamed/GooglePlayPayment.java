/*
 * Activity base that runs Google Play subscription purchases and restores through one
 * BillingClient, which init creates and connects and onDestroy closes. startPurchase stores sku,
 * oldSku, prorationMode and paymentToken in fields, because the later async callbacks read them.
 * It then queries product details, and onProductDetailsResponse either launches the billing flow
 * or first looks up the old subscription for an upgrade. onPurchasesUpdated picks the matching
 * purchase, acknowledges it and posts a server verification task; checkExistingPurchases and
 * onRestoreButtonClicked query current subscriptions to restore them. Server replies come back as
 * messages 10021 and 10022 in handleMessage and reach empty hooks that subclasses override. When
 * the client is not ready, each entry point only starts a connection and does nothing else.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratatix.tv.lib.domain.apigateway.SubscriptionReturnInfo;
import com.dratatix.tv.lib.domain.vip.GPPSkuInfo;
import com.dratatix.tv.lib.domain.vip.SilentRestoreInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 付款Activity
 */
public class GooglePlayPayment extends AppBaseActivity implements
        BillingClientStateListener,
        PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener,
        ProductDetailsResponseListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Created in init and ended in onDestroy; every purchase and restore method dereferences it,
     * so init must run first.
     */
    public BillingClient billingClient;
    // 应用内商品ID
    public String sku = "";

    /**
     * Set by startPurchase and onRestoreButtonClicked, and copied into the silent restore record
     * by launchBillingFlow.
     */
    public String paymentToken = "";

    //为空代表非升级订阅，非空代表升级订阅
    public String oldSku = null;

    //付费模式，升级订阅时需要使用
    public String prorationMode = "IMMEDIATE_AND_CHARGE_PRORATED_PRICE";

    public String userId = "";

    public final String cachedUserId = "";

    /**
     * Every SubscriptionResultHandler created here wraps this one handler built around the
     * activity; handleMessage reacts to codes 10021 and 10022.
     */
    public final MessageHandler.WeakMessageHandler purchaseListener = new MessageHandler.WeakMessageHandler(this);

    /**
     * Compares only the first product id of each purchase and returns the first match. Example:
     * for sku "a" and purchases with products [b] and [a, c], the second is returned. A null sku,
     * a null list or no match gives null.
     */
    public static Purchase findPurchaseBySku(String sku, List<Purchase> purchaseList) {
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                if (sku != null && purchase.getProducts().get(0) != null) {
                    if (sku.equals(purchase.getProducts().get(0))) {
                        return purchase;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 处理购买事件
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        // Code 0 is the billing OK result and 1 is user cancelled; every other code is treated as
        // an error.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchaseList != null) {
            Purchase purchase = findPurchaseBySku(sku, purchaseList);
            // In DEFERRED mode the lookup by old sku replaces the first lookup. If nothing
            // matches, no result hook is called and only the analytics log below runs.
            if ("DEFERRED".equals(prorationMode)) {
                purchase = findPurchaseBySku(oldSku, purchaseList);
            }
            if (purchase != null) {
                String prorationMode = this.prorationMode;
                // State 1 is PURCHASED; pending and unspecified purchases are reported as
                // failures.
                if (purchase.getPurchaseState() == 1) {
                    // Success is reported before acknowledgement and server verification have
                    // finished.
                    onPurchaseResult(purchase.getOrderId(), true);
                    // The acknowledgement reply goes to onAcknowledgePurchaseResponse. A null
                    // token returns from the whole method, so verification and the analytics log
                    // are skipped.
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        if (token == null) {
                            Logger3.error("Purchase token must be set");
                            return;
                        }
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                        billingClient.acknowledgePurchase(acknowledgeParams, this);
                    }
                    // Errors from this tracking step are only printed, so they cannot stop
                    // verification.
                    try {
                        UpgradeFlowState.INSTANCE.addGPBTrackingDimension(purchase.getOrderId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onPurchaseProcessing();
                    TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, (String) purchase.getProducts().get(0));
                    TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_ORDER_ID, purchase.getOrderId());
                    // An empty oldSku means a new subscription, so the task gets null for old sku
                    // and mode. An upgrade passes both, with the mode read before the
                    // acknowledgement.
                    if (StringUtils2.isEmpty(oldSku)) {
                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                        String productId = (String) purchase.getProducts().get(0);
                        String token = purchase.getPurchaseToken();
                        String orderId = purchase.getOrderId();
                        EventBus2.getInstance().execute(new VerifyPurchaseTask(callback, token, productId, null, null, orderId));
                    } else {
                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                        String productId = (String) purchase.getProducts().get(0);
                        String oldSku = this.oldSku;
                        String token = purchase.getPurchaseToken();
                        String orderId = purchase.getOrderId();
                        EventBus2.getInstance().execute(new VerifyPurchaseTask(callback, token, productId, oldSku, prorationMode, orderId));
                    }
                } else {
                    onPurchaseResult(null, false);
                }
            }
        } else if (responseCode == 1) {
            //用户主动点击返回
            SilentRestoreManager.reset();
            // Cancelling empties the silent restore record that launchBillingFlow saved and
            // reports failure. It reads the three tracking dimensions with the same arguments
            // launchBillingFlow uses.
            PreferenceStore.putString("silent_restore_json", "");
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true);
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_SKU, true);
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true);
            onPurchaseResult(null, false);
        } else {
            // Errors go to Crashlytics and logcat, then count as a failed purchase.
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onPurchasesUpdated Error Code = " + billingResult.getResponseCode());
            Log.i("GPP", "GPP===onPurchasesUpdated===Error Code:" + billingResult.getResponseCode());
            onPurchaseResult(null, false);
        }

        //Google Play订阅状态跟踪日志
        try {
            // Every path that reaches this point logs the response code. Analytics errors are
            // caught and recorded, so they never escape the billing callback.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("code", String.valueOf(billingResult.getResponseCode()));
            firebaseAnalytics.logEvent("GPPOnPurchasesUpdated", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.i("GPP", "GPP===onPurchasesUpdated===统计失败");
        }
    }

    /**
     * Google回调
     */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only logs the acknowledgement outcome; a failed acknowledgement is not retried here.
        try {
            Log.i("GPP", "onAcknowledgePurchaseResponse"
                    + "\ncode:" + billingResult.getResponseCode()
                    + "DebugMessage:" + billingResult.getDebugMessage());

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("code", String.valueOf(billingResult.getResponseCode()));
            firebaseAnalytics.logEvent("GPPOnAcknowledgePurchaseResponse", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.i("GPP", "GPP===onAcknowledgePurchaseResponse===统计失败");
        }
    }

    /**
     * 开始购买
     */
    public final void startPurchase(String sku, String paymentToken, String oldSku, String prorationMode) {
        // The fields are written before anything else, even if the sku turns out null. The product
        // details callback and purchase callback read them later.
        Log.i("GPP", "Buy button clicked.");
        Log.i("GPP", "Payment Product sku: " + sku);
        this.sku = sku;
        this.paymentToken = paymentToken;
        this.oldSku = oldSku;
        this.prorationMode = prorationMode;
        userId = BaseApplication.getUserInfo().getUserId() + "";
        // The list always holds exactly this one sku, so the loops below run once.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String productId : skuList) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder().setProductType("subs");
            if (productId == null) {
                Logger3.error("Product id must be provided.");
                return;
            }
            productList.add(productBuilder.setProductId(productId).build());
        }
        Log.i("GPP", "querySkuDetailsAsync");
        // Product details arrive in onProductDetailsResponse. If the client is not ready, only a
        // connection is started and the caller has to request the purchase again, because
        // onBillingSetupFinished does not resume it.
        if (billingClient.isReady()) {
            Log.i("GPP", "querySkuDetailsAsync === start");
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            if (productList.isEmpty()) {
                Logger3.error("Product list cannot be empty.");
                return;
            }
            // 所有商品均按订阅类型查询
            HashSet<String> productTypes = new HashSet<>();
            // Every product adds the same "subs" type, so the set holds one element and the size
            // check below cannot fail.
            for (QueryProductDetailsParams.Product product : productList) {
                productTypes.add("subs");
            }
            if (productTypes.size() > 1) {
                Logger3.error("All products should be of the same product type.");
                return;
            }
            billingClient.queryProductDetailsAsync(paramsBuilder.setProductList(productList).build(), this);
        } else {
            Log.i("GPP", "querySkuDetailsAsync === billingClient not connected ==== startConnection");
            billingClient.startConnection(this);
        }
    }

    /**
     * Empty hooks for subclasses. onRestoreResult and onRestoreSucceeded receive server replies
     * from handleMessage, and checkExistingPurchases calls onRestoreFailed when it finds no usable
     * purchase.
     */
    public void onRestoreResult(SubscriptionReturnInfo returnInfo) {

    }

    public void onRestoreFailed() {

    }

    public void onRestoreSucceeded(SubscriptionReturnInfo returnInfo) {

    }

    /**
     * Receives the order id and true on success. It receives null and false on cancel, error or a
     * non-purchased state.
     */
    public void onPurchaseResult(String orderId, boolean isSuccess) {

    }

    /**
     * Called just before a verification or restore task is posted.
     */
    public void onPurchaseProcessing() {

    }


    /**
     * Handles only the first returned product whose id equals sku, then returns. Any exception
     * while building its parameters is recorded to Crashlytics and swallowed, and the launch step
     * below still runs with the list as it stands.
     */
    public final void onProductDetailsResponse(BillingResult billingResult,
                                               QueryProductDetailsResult lists) {
        Log.i("GPP", "onProductDetailsResponse === billingResult.getResponseCode()===" + billingResult.getResponseCode());
        List<ProductDetails> productDetailsList = lists.getProductDetailsList();
        if (billingResult.getResponseCode() == 0 && productDetailsList != null) {
            Log.i("GPP", "onProductDetailsResponse === productDetailsList ===" + productDetailsList.toString());
            for (ProductDetails productDetails : productDetailsList) {
                if (sku.equals(productDetails.getProductId())) {
                    String oldSku = this.oldSku;
                    ArrayList<BillingFlowParams.ProductDetailsParams> productParameters = new ArrayList<>();
                    try {
                        // Only the first subscription offer and its first pricing phase are used.
                        // Example: a price of 4.99 USD is tracked as currency USD and amount
                        // 4990000, because amounts are in micros.
                        ProductDetails.SubscriptionOfferDetails productDetailsOffer = productDetails.getSubscriptionOfferDetails().get(0);
                        ProductDetails.PricingPhase pricingPhase = productDetailsOffer.getPricingPhases().getPricingPhaseList().get(0);
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_CURRENCY, pricingPhase.getPriceCurrencyCode());
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_AMOUNT, pricingPhase.getPriceAmountMicros() + "");
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
                        TrackingDimensions2.createEventFacade().event_profileSubscriptionInit(Screen.SUBSCRIPTION_SCREEN);
                        Log.i("GPP", "launchPurchase === productDetails ===" + productDetails.toString() + "oldSku:" + oldSku);
                        BillingFlowParams.ProductDetailsParams.Builder pdpBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        pdpBuilder.setProductDetails(productDetails);
                        // A one-time offer token, if present, is set first. The subscription offer
                        // token set below replaces it on the same builder.
                        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                            String oneTimeOfferToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                            if (oneTimeOfferToken != null) {
                                pdpBuilder.setOfferToken(oneTimeOfferToken);
                            }
                        }
                        String offerToken = productDetailsOffer.getOfferToken();
                        // An empty token throws so the case is recorded to Crashlytics; this
                        // product's parameters are then not added.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        pdpBuilder.setOfferToken(offerToken);
                        productParameters.add(pdpBuilder.build());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    if (StringUtils2.isEmpty(oldSku)) {
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productParameters));
                        flowParamsBuilder.setObfuscatedAccountId(userId);
                        BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                        launchBillingFlow(productDetails.getProductId(), billingFlowParams, oldSku);
                    } else {
                        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                        billingClient.queryPurchasesAsync(purchasesParams, new OldSkuPurchaseListener(this, oldSku, productParameters, productDetails));
                    }
                    return;
                }
            }
            // Reached when no returned product matches sku; nothing is launched.
            Log.i("GPP", "onProductDetailsResponse === productDetailsList ===" + productDetailsList.toString());
        } else {
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onProductDetailsResponse None SKU");
            // A non-OK code or a null details list ends the request with only a log entry.
            Log.i("GPP", "onProductDetailsResponse === 无可购买的SKU");
        }
    }


    public final void onRestoreButtonClicked(String token, List<GPPSkuInfo> purchaseList) {
        // Clears oldSku, so flows this activity starts afterwards are treated as new
        // subscriptions. Current subscriptions and the given list are handed to
        // RestoreQueryCallback. Without a ready client it only starts connecting.
        Log.i("GPP", "onRestoreButtonClicked");
        paymentToken = token;
        oldSku = null;
        userId = BaseApplication.getUserInfo().getUserId() + "";
        if (billingClient.isReady()) {
            Log.i("GPP", "onRestoreButtonClicked billingClient.isReady()");
            QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            billingClient.queryPurchasesAsync(
                    purchasesParams,
                    new RestoreQueryCallback(this, purchaseList)
            );


        } else {
            billingClient.startConnection(this);
        }
    }

    /**
     * 启动购买流程
     */
    public final void launchBillingFlow(String productId, BillingFlowParams billingParams, String oldSku) {
        // Stores the attempt, with sku, current time, user, old sku and payment token, as
        // Base64-encoded Gson JSON under silent_restore_json before the flow starts. A cancel in
        // onPurchasesUpdated or a 10021 message empties it again.
        SilentRestoreInfo silentRestoreInfo = new SilentRestoreInfo();
        silentRestoreInfo.restoreSku = sku;
        silentRestoreInfo.purchaseTime = System.currentTimeMillis();
        silentRestoreInfo.userID = UserUtils.getUserId();
        silentRestoreInfo.oldSku = oldSku;
        silentRestoreInfo.paymentToken = paymentToken;
        SilentRestoreManager.reset();
        try {
            // An encoding or storage failure is only printed; the purchase still launches.
            PreferenceStore.putString("silent_restore_json", Base64Util.encode(new Gson().toJson(silentRestoreInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The outcome of the flow is delivered to onPurchasesUpdated.
        billingClient.launchBillingFlow(this, billingParams);
        //事件跟踪
        String entryPointValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true);
        String skuValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_SKU, true);
        String planCodeValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true);
        HashMap<EnumConstant<Integer>, String> params = new HashMap<>();
        params.put(Dimension.ENTRY_POINT, entryPointValue);
        params.put(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "IAP");
        params.put(Dimension.SUBSCRIPTION_SKU, skuValue);
        params.put(Dimension.SUBSCRIPTION_PLAN_CODE, planCodeValue);
        String memberCode = "Google Play - " + skuValue;
        TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(Screen.SUBSCRIPTION_DETAIL_SCREEN.getValue(), "Profile", "Subscription IAP Process", memberCode, params, null);

        //Google Play订阅状态跟踪日志
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("sku", productId);
            firebaseAnalytics.logEvent("GPPLaunchPurchase", bundle);
        } catch (Exception e) {
            // An analytics failure here is printed and logged but not sent to Crashlytics.
            e.printStackTrace();

            Log.i("GPP", "GPP===LaunchPurchase===统计失败");
        }


    }


    /**
     * 查询应用内订阅订单
     */
    public final void checkExistingPurchases() {
        // The entry point falls back to "Subscription" when no upgrade referrer is set. Without a
        // ready client only a connection is started and onRestoreFailed is not called.
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
        String entryPoint = StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER) ? "Subscription" : UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
        TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, entryPoint);
        if (billingClient.isReady()) {
            QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            billingClient.queryPurchasesAsync(
                    purchasesParams,
                    new PurchasesResponseListener() {
                        @Override
                        public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            // Only the first returned subscription is examined. An error code, an
                            // empty list, a null entry or a non-purchased state all end in
                            // onRestoreFailed.
                            if (billingResult.getResponseCode() == 0 && ListUtils2.isNotEmpty(list)) {
                                Purchase purchase = list.get(0);
                                if (purchase != null) {
                                    if (1 == purchase.getPurchaseState()) {
                                        onPurchaseProcessing();
                                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, (String) purchase.getProducts().get(0));
                                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_ORDER_ID, purchase.getOrderId());
                                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                                        String productId = (String) purchase.getProducts().get(0);
                                        String purchaseToken = purchase.getPurchaseToken();
                                        String orderId = purchase.getOrderId();
                                        // The server restore is posted before the acknowledgement,
                                        // and its reply reaches the handler through the shared
                                        // message handler.
                                        EventBus2.getInstance().execute(
                                                new RestorePurchaseTask(callback,
                                                        purchaseToken,
                                                        productId,
                                                        orderId)
                                        );
                                        // Acknowledge the purchase if it hasn't already been acknowledged
                                        if (!purchase.isAcknowledged()) {

                                            String token = purchase.getPurchaseToken();
                                            if (token != null) {
                                                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                                                billingClient.acknowledgePurchase(
                                                        acknowledgeParams,
                                                        GooglePlayPayment.this
                                                );
                                                // Both returns skip onRestoreFailed. A null token
                                                // logs an error but the purchase still counts as
                                                // handled, because the restore task was already
                                                // posted.
                                                return;
                                            }
                                            Logger3.error("Purchase token must be set");
                                        }
                                        return;
                                    }
                                }
                            }

                            onRestoreFailed();
                        }
                    }
            );
        } else {
            billingClient.startConnection(this);
        }

    }

    /**
     * 连接Google Play服务
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Only logs the result; a purchase or restore that found the client not ready is not
        // resumed here.
        if (billingResult.getResponseCode() == 0) {
            Log.i("GPP", "GPP === onBillingSetupFinished Code ===== OK");
        } else {
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onBillingSetupFinished  GPP failed code = " + billingResult.getResponseCode());
            Log.i("GPP", "GPP === onBillingSetupFinished Code ===== " + billingResult.getResponseCode());
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Only logs; the next entry point sees isReady false and starts a new connection itself.
        Log.i("GPP", "GPP === onBillingServiceDisconnected");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 10021 passes the reply to onRestoreSucceeded, then empties the saved silent restore
        // record. Code 10022 passes the reply or null to onRestoreResult. Other codes get only the
        // superclass handling above.
        switch (msg.what) {
            case 10021:
                onRestoreSucceeded((SubscriptionReturnInfo) msg.obj);
                SilentRestoreManager.reset();
                PreferenceStore.putString("silent_restore_json", "");
                break;
            case 10022:
                SubscriptionReturnInfo subscriptionReturnInfo = (SubscriptionReturnInfo) msg.obj;
                // Both branches pass the same value, so a null obj reaches onRestoreResult as
                // null.
                if (msg.obj != null) {
                    onRestoreResult(subscriptionReturnInfo);
                } else {
                    onRestoreResult(null);
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void init() {
        // Clears all WebView cookies and refreshes userId before creating the billing client. This
        // must run before any purchase or restore method touches billingClient.
        super.init();

        // 进入页面的时候清除 webView cookies
        CookieSyncManager.createInstance(BaseApplication.instance);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        userId = BaseApplication.getUserInfo().getUserId() + "";
        // This activity receives purchase updates. Pending purchases are enabled for one-time
        // products, but onPurchasesUpdated reports a pending purchase as a failure because only
        // state 1 counts.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("GPP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection that init opened.
        billingClient.endConnection();
    }
}
