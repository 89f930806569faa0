package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbg;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratatix.tv.lib.domain.apigateway.SubscriptionReturnInfo;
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
        BillingStateListener,
        PurchasesUpdatedListener,
        BillingResultListener {
    public static final int INITIAL_STATE = 0;

    public BillingClient billingClient;
    // 应用内商品ID
    public String sku = "";

    /**
     * Set by startPurchase and onRestoreButtonClicked, then copied into the SilentRestoreInfo
     * saved by launchBillingFlow.
     */
    public String paymentToken = "";

    //为空代表非升级订阅，非空代表升级订阅
    public String oldSku = null;

    //付费模式，升级订阅时需要使用
    public String prorationMode = "IMMEDIATE_AND_CHARGE_PRORATED_PRICE";

    public String userId = "";

    public final String cachedUserId = "";

    /**
     * Handed to every SubscriptionResultHandler built here, so verify and restore results come
     * back through handleMessage.
     */
    public final MessageHandler.WeakMessageHandler purchaseListener = new MessageHandler.WeakMessageHandler(this);

    /**
     * Matches only the first product id of each purchase, and the first match wins. A null list,
     * null sku or no match returns null.
     */
    public static Purchase findPurchaseBySku(String sku, List<Purchase> purchaseList) {
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                if (sku != null && purchase.d().get(0) != null) {
                    if (sku.equals(purchase.d().get(0))) {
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
    public final void H(BillingResult billingResult, List<Purchase> purchaseList) {
        // Code 0 with a list verifies the matched purchase, code 1 is the user backing out (see
        // below), and any other code is logged as an error. Every path ends with the analytics
        // event at the bottom.
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchaseList != null) {
            Purchase purchase = findPurchaseBySku(sku, purchaseList);
            // For a deferred change the match is by oldSku, so a purchase listing only the new sku
            // is ignored and nothing is reported.
            if ("DEFERRED".equals(prorationMode)) {
                purchase = findPurchaseBySku(oldSku, purchaseList);
            }
            if (purchase != null) {
                // Captured before the branches so the upgrade verify call sends the mode used for
                // this purchase.
                String prorationMode = this.prorationMode;
                // Any state other than 1 is reported as a failure, and nothing is acknowledged or
                // verified.
                if (purchase.b() == 1) {
                    onPurchaseResult(purchase.a(), true);
                    // A missing "acknowledged" key defaults to true, so only an explicit false
                    // triggers acknowledgement. The result arrives in onBillingResult.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.c();
                        if (token == null) {
                            Logger3.error("Purchase token must be set");
                            // Returning here also skips tracking and server verification, although
                            // onPurchaseResult has already reported success.
                            return;
                        }
                        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
                        acknowledgeParams.a = token;
                        billingClient.a(acknowledgeParams, this);
                    }
                    // Caught so a tracking failure cannot stop server verification below.
                    try {
                        UpgradeFlowState.INSTANCE.addGPBTrackingDimension(purchase.a());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onPurchaseProcessing();
                    TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, (String) purchase.d().get(0));
                    TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_ORDER_ID, purchase.a());
                    // An empty oldSku means a new subscription, so verification sends null for
                    // both oldSku and prorationMode.
                    if (StringUtils2.isEmpty(oldSku)) {
                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                        String productId = (String) purchase.d().get(0);
                        String token = purchase.c();
                        String orderId = purchase.a();
                        EventBus2.getInstance().execute(new VerifyPurchaseTask(callback, token, productId, null, null, orderId));
                    } else {
                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                        String productId = (String) purchase.d().get(0);
                        String oldSku = this.oldSku;
                        String token = purchase.c();
                        String orderId = purchase.a();
                        EventBus2.getInstance().execute(new VerifyPurchaseTask(callback, token, productId, oldSku, prorationMode, orderId));
                    }
                } else {
                    onPurchaseResult(null, false);
                }
            }
        } else if (responseCode == 1) {
            //用户主动点击返回
            SilentRestoreManager.reset();
            PreferenceStore.putString("silent_restore_json", "");
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true);
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_SKU, true);
            BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true);
            onPurchaseResult(null, false);
        } else {
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onPurchasesUpdated Error Code = " + billingResult.a);
            Log.i("GPP", "GPP===onPurchasesUpdated===Error Code:" + billingResult.a);
            onPurchaseResult(null, false);
        }

        //Google Play订阅状态跟踪日志
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("code", String.valueOf(billingResult.a));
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
    public final void onBillingResult(BillingResult billingResult) {
        // Only logs and records the code. The purchase outcome was already reported in H.
        try {
            Log.i("GPP", "onAcknowledgePurchaseResponse"
                    + "\ncode:" + billingResult.a
                    + "DebugMessage:" + billingResult.c);

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("code", String.valueOf(billingResult.a));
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
        Log.i("GPP", "Buy button clicked.");
        Log.i("GPP", "Payment Product sku: " + sku);
        // Stored as fields because onProductDetailsResponse and H read them later, after the
        // asynchronous query.
        this.sku = sku;
        this.paymentToken = paymentToken;
        this.oldSku = oldSku;
        this.prorationMode = prorationMode;
        // Concatenation with "" turns a missing id into the text "null" rather than a null field.
        userId = BaseApplication.getUserInfo().getUserId() + "";
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String productId : skuList) {
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.a = productId;
            // The builder is filled before the check, but a null sku still aborts before any
            // query.
            if (productId == null) {
                Logger3.error("Product id must be provided.");
                return;
            }
            productList.add(new QueryProductDetailsParams.Product(productBuilder));
        }
        Log.i("GPP", "querySkuDetailsAsync");
        // When this is false, only a connection is started. onBillingSetupFinished just logs, so
        // startPurchase has to be called again.
        if (billingClient.q()) {
            Log.i("GPP", "querySkuDetailsAsync === start");
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            if (productList.isEmpty()) {
                Logger3.error("Product list cannot be empty.");
                return;
            }
            // 所有商品均按订阅类型查询
            HashSet<String> productTypes = new HashSet<>();
            for (QueryProductDetailsParams.Product product : productList) {
                productTypes.add("subs");
            }
            if (productTypes.size() > 1) {
                Logger3.error("All products should be of the same product type.");
                return;
            }
            // Assigns and null-checks in one step. A null result aborts without querying.
            if ((paramsBuilder.a = zzbt.zzj(productList)) == null) {
                Logger3.error("Product list must be set to a non empty list.");
                return;
            }
            billingClient.d(new QueryProductDetailsParams(paramsBuilder), this);
        } else {
            Log.i("GPP", "querySkuDetailsAsync === billingClient not connected ==== startConnection");
            billingClient.f(this);
        }
    }

    public void onRestoreResult(SubscriptionReturnInfo returnInfo) {

    }

    public void onRestoreFailed() {

    }

    public void onRestoreSucceeded(SubscriptionReturnInfo returnInfo) {

    }

    public void onPurchaseResult(String orderId, boolean isSuccess) {

    }

    public void onPurchaseProcessing() {

    }


    /**
     * Only the first product whose id equals sku is handled, and the method returns after it. With
     * no match, the list is just logged.
     */
    public final void onProductDetailsResponse(BillingResult billingResult,
                                               ParsedLists lists) {
        Log.i("GPP", "onProductDetailsResponse === billingResult.getResponseCode()===" + billingResult.a);
        List<ProductDetails> productDetailsList = lists.items;
        if (billingResult.a == 0 && productDetailsList != null) {
            Log.i("GPP", "onProductDetailsResponse === productDetailsList ===" + productDetailsList.toString());
            for (ProductDetails productDetails : productDetailsList) {
                if (sku.equals(productDetails.c)) {
                    String oldSku = this.oldSku;
                    ArrayList<BillingFlowParams.ProductDetailsParams> productParameters = new ArrayList<>();
                    try {
                        // Uses the first offer and its first pricing phase. Their currency and
                        // amount become the tracked price.
                        ProductDetails.SubscriptionOfferDetails productDetailsOffer = (ProductDetails.SubscriptionOfferDetails) productDetails.h.get(0);
                        ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) productDetailsOffer.b.a.get(0);
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_CURRENCY, pricingPhase.b);
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_AMOUNT, pricingPhase.a + "");
                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
                        TrackingDimensions2.createEventFacade().event_profileSubscriptionInit(Screen.SUBSCRIPTION_SCREEN);
                        Log.i("GPP", "launchPurchase === productDetails ===" + productDetails.toString() + "oldSku:" + oldSku);
                        BillingFlowParams.ProductDetailsParams.Builder pdpBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                        pdpBuilder.a = productDetails;
                        if (productDetails.a() != null) {
                            String oneTimeOfferToken = productDetails.a().a;
                            if (oneTimeOfferToken != null) {
                                pdpBuilder.b = oneTimeOfferToken;
                            }
                        }
                        // An empty token throws. The catch below records it, and the flow still
                        // goes on with whatever productParameters holds.
                        String offerToken = productDetailsOffer.a;
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        // This overwrites any token set just above, so the first subscription
                        // offer's token is the one sent.
                        pdpBuilder.b = offerToken;
                        zzbg.zzc(pdpBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        productParameters.add(new BillingFlowParams.ProductDetailsParams(pdpBuilder));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    // A new subscription launches at once. An upgrade first queries current
                    // subscriptions, and UpgradePurchasesCallback continues from there.
                    if (StringUtils2.isEmpty(oldSku)) {
                        BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder();
                        BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
                        updateParamsBuilder.c = 0;
                        updateParamsBuilder.b = true;
                        flowParamsBuilder.c = updateParamsBuilder;
                        flowParamsBuilder.b = new ArrayList<>(productParameters);
                        // userId was refreshed from the logged-in user in startPurchase.
                        flowParamsBuilder.a = userId;
                        BillingFlowParams billingFlowParams = flowParamsBuilder.a();
                        launchBillingFlow(productDetails.c, billingFlowParams, oldSku);
                    } else {
                        QueryPurchasesParams.Builder purchasesParamsBuilder = new QueryPurchasesParams.Builder();
                        purchasesParamsBuilder.a = "subs";
                        billingClient.e(purchasesParamsBuilder.a(), new UpgradePurchasesCallback(this, oldSku, productParameters, productDetails));
                    }
                    return;
                }
            }
            Log.i("GPP", "onProductDetailsResponse === productDetailsList ===" + productDetailsList.toString());
        } else {
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onProductDetailsResponse None SKU");
            Log.i("GPP", "onProductDetailsResponse === 无可购买的SKU");
        }
    }


    public final void onRestoreButtonClicked(String token, List<Purchase> purchaseList) {
        Log.i("GPP", "onRestoreButtonClicked");
        paymentToken = token;
        // Cleared so a purchase verified afterwards in H takes the non-upgrade path.
        oldSku = null;
        userId = BaseApplication.getUserInfo().getUserId() + "";
        // When this is false, only a connection is started and the query is not retried here.
        if (billingClient.q()) {
            Log.i("GPP", "onRestoreButtonClicked billingClient.isReady()");
            QueryPurchasesParams.Builder purchasesParamsBuilder = new QueryPurchasesParams.Builder();
            purchasesParamsBuilder.a = "subs";
            billingClient.e(
                    purchasesParamsBuilder.a(),
                    new RestoreQueryCallback(this, purchaseList)
            );


        } else {
            billingClient.f(this);
        }
    }

    /**
     * 启动购买流程
     */
    public final void launchBillingFlow(String productId, BillingFlowParams billingParams, String oldSku) {
        // Saved before the flow starts so the record exists whatever the outcome. It is cleared on
        // cancel (code 1 in H) and on message 10021.
        SilentRestoreInfo silentRestoreInfo = new SilentRestoreInfo();
        silentRestoreInfo.restoreSku = sku;
        silentRestoreInfo.purchaseTime = System.currentTimeMillis();
        silentRestoreInfo.userID = UserUtils.getUserId();
        silentRestoreInfo.oldSku = oldSku;
        silentRestoreInfo.paymentToken = paymentToken;
        SilentRestoreManager.reset();
        try {
            // Stored as Base64 of Gson JSON. A failure is only printed, and the purchase still
            // launches.
            PreferenceStore.putString("silent_restore_json", Base64Util.encode(new Gson().toJson(silentRestoreInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        billingClient.c(this, billingParams);
        //事件跟踪
        String entryPointValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true);
        String skuValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_SKU, true);
        String planCodeValue = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true);
        HashMap<EnumConstant<Integer>, String> params = new HashMap<>();
        params.put(Dimension.ENTRY_POINT, entryPointValue);
        params.put(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "IAP");
        params.put(Dimension.SUBSCRIPTION_SKU, skuValue);
        params.put(Dimension.SUBSCRIPTION_PLAN_CODE, planCodeValue);
        // For example, a skuValue of "plan_a" gives "Google Play - plan_a".
        String memberCode = "Google Play - " + skuValue;
        TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(Screen.SUBSCRIPTION_DETAIL_SCREEN.getValue(), "Profile", "Subscription IAP Process", memberCode, params, null);

        //Google Play订阅状态跟踪日志
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("sku", productId);
            firebaseAnalytics.logEvent("GPPLaunchPurchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();

            Log.i("GPP", "GPP===LaunchPurchase===统计失败");
        }


    }


    /**
     * 查询应用内订阅订单
     */
    public final void checkExistingPurchases() {
        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "Google Play");
        // An empty AMA_UPGRADE_REFERRER falls back to "Subscription".
        String entryPoint = StringUtils2.isEmpty(UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER) ? "Subscription" : UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER;
        TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, entryPoint);
        if (billingClient.q()) {
            QueryPurchasesParams.Builder purchasesParamsBuilder = new QueryPurchasesParams.Builder();
            purchasesParamsBuilder.a = "subs";
            billingClient.e(
                    purchasesParamsBuilder.a(),
                    new PurchasesResponseListener() {
                        @Override
                        public final void a(BillingResult billingResult, List<Purchase> list) {
                            // Only the first purchase is checked. A non-zero code, an empty list,
                            // a null entry or a state other than 1 all end in onRestoreFailed.
                            if (billingResult.a == 0 && ListUtils2.isNotEmpty(list)) {
                                Purchase purchase = list.get(0);
                                if (purchase != null) {
                                    if (1 == purchase.b()) {
                                        onPurchaseProcessing();
                                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_PLAN_CODE, (String) purchase.d().get(0));
                                        TrackingDimensions2.setDimensionString(Dimension.SUBSCRIPTION_ORDER_ID, purchase.a());
                                        SubscriptionResultHandler callback = new SubscriptionResultHandler(purchaseListener);
                                        String productId = (String) purchase.d().get(0);
                                        String purchaseToken = purchase.c();
                                        String orderId = purchase.a();
                                        // The restore request goes out before any acknowledgement,
                                        // so it does not wait on that result.
                                        EventBus2.getInstance().execute(
                                                new RestorePurchaseTask(callback,
                                                        purchaseToken,
                                                        productId,
                                                        orderId)
                                        );
                                        // Acknowledge the purchase if it hasn't already been acknowledged
                                        if (!purchase.c.optBoolean("acknowledged", true)) {

                                            String token = purchase.c();
                                            if (token != null) {
                                                AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
                                                acknowledgeParams.a = token;
                                                billingClient.a(
                                                        acknowledgeParams,
                                                        new AcknowledgeCallback(GooglePlayPayment.this)
                                                );
                                                // Every path that reaches a state-1 purchase
                                                // returns, including a missing token, so
                                                // onRestoreFailed is skipped.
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
            billingClient.f(this);
        }

    }

    /**
     * 连接Google Play服务
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Only logs. Pending purchase or restore requests are not resumed here.
        if (billingResult.a == 0) {
            Log.i("GPP", "GPP === onBillingSetupFinished Code ===== OK");
        } else {
            FirebaseCrashlytics.getInstance().log("BasePaymentActivity, onBillingSetupFinished  GPP failed code = " + billingResult.a);
            Log.i("GPP", "GPP === onBillingSetupFinished Code ===== " + billingResult.a);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.i("GPP", "GPP === onBillingServiceDisconnected");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10021:
                // On success the saved silent-restore record is also cleared.
                onRestoreSucceeded((SubscriptionReturnInfo) msg.obj);
                SilentRestoreManager.reset();
                PreferenceStore.putString("silent_restore_json", "");
                break;
            case 10022:
                // msg.obj may be null: RestorePurchaseTask sends 10022 with null when the response
                // is empty.
                SubscriptionReturnInfo subscriptionReturnInfo = (SubscriptionReturnInfo) msg.obj;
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
        super.init();

        // 进入页面的时候清除 webView cookies
        CookieSyncManager.createInstance(BaseApplication.instance);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        userId = BaseApplication.getUserInfo().getUserId() + "";
        BillingClientBuilder.BillingClientConfigBuilder billingClientConfigBuilder
                = new BillingClientBuilder.BillingClientConfigBuilder(this);
        billingClientConfigBuilder.purchasesUpdatedListener = this;
        billingClientConfigBuilder.apiServiceFactory = new ApiServiceFactory();
        // billingClient exists only after init. Every other method dereferences it without a null
        // check.
        billingClient = billingClientConfigBuilder.build();
        billingClient.f(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("GPP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingClient.b();
    }
}
