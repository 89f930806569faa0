/*
 * Stand-in for Google Play's billing service, which can't run here. A BillingClient that connects at
 * once, offers as store products the plans with a sku in the backend stand-in's catalogue, and takes
 * no payment: every billing flow ends unpaid (BILLING_UNAVAILABLE), no purchase is ever held, and
 * nothing else is offered. Only a test may make it answer paid, by overriding launchBillingFlow.
 * The host hands it to the payment screen in place of the client the screen built.
 */
package com.gallelio.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingChoiceInfoResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingProgramAvailabilityListener;
import com.android.billingclient.api.BillingProgramInformationDialogListener;
import com.android.billingclient.api.BillingProgramInformationDialogParams;
import com.android.billingclient.api.BillingProgramReportingDetailsListener;
import com.android.billingclient.api.BillingProgramReportingDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingChoiceInfoParams;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.LaunchExternalLinkParams;
import com.android.billingclient.api.LaunchExternalLinkResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayBillingStandIn extends BillingClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int BILLING_UNAVAILABLE = 3;

    protected final PurchasesUpdatedListener listener;
    private boolean connected;

    public PlayBillingStandIn(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Reports success before returning, whereas the real client connects to the Play Store in
        // the background and calls back later.
        connected = true;
        stateListener.onBillingSetupFinished(result(OK, ""));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        // After endConnection this reports 0 and a later startConnection works again, whereas the
        // real client reports 3 (closed) and can't be reused.
        return connected ? 2 : 0;
    }

    /** The store's products: the plans with a sku in the backend stand-in's catalogue. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        // Ignores params: every plan with a sku is returned and none is ever unfetched, whereas
        // the real client returns only the requested product ids and lists missing ones as
        // unfetched.
        List<ProductDetails> found = new ArrayList<>();
        try {
            JSONArray plans = new JSONObject(read("/com/gallelio/backend/data/catalogue.json")).getJSONArray("plans");
            Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
            make.setAccessible(true);
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                String sku = plan.optString("sku", "");
                if (!sku.isEmpty()) {
                    found.add(make.newInstance(productJson(plan).toString()));
                }
            }
        } catch (Exception e) {
            responseListener.onProductDetailsResponse(result(BILLING_UNAVAILABLE, String.valueOf(e)),
                    QueryProductDetailsResult.create(found, Collections.<UnfetchedProduct>emptyList()));
            return;
        }
        responseListener.onProductDetailsResponse(result(OK, ""),
                QueryProductDetailsResult.create(found, Collections.<UnfetchedProduct>emptyList()));
    }

    private static JSONObject productJson(JSONObject plan) throws Exception {
        String sku = plan.getString("sku");
        String name = plan.getJSONObject("displayName").getString("en");
        // Every plan gets the same one-month period, whereas the real store gives each product the
        // period it was set up with.
        JSONObject phase = new JSONObject()
                .put("priceAmountMicros", plan.getLong("price_micros"))
                .put("priceCurrencyCode", plan.getString("currency"))
                .put("formattedPrice", plan.getString("price"))
                .put("billingPeriod", "P1M")
                .put("recurrenceMode", 1)
                .put("billingCycleCount", 0);
        JSONObject offer = new JSONObject()
                .put("basePlanId", sku)
                .put("offerIdToken", "stand-in-offer-" + sku)
                .put("pricingPhases", new JSONArray().put(phase))
                .put("offerTags", new JSONArray());
        return new JSONObject()
                .put("productId", sku)
                .put("type", "subs")
                .put("title", name)
                .put("name", name)
                .put("description", name)
                .put("subscriptionOfferDetails", new JSONArray().put(offer));
    }

    private static String read(String resource) throws Exception {
        try (InputStream in = PlayBillingStandIn.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The store takes no payment: the flow ends at once, unpaid. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult unpaid = result(BILLING_UNAVAILABLE, "The billing stand-in takes no payment");
        // Tells the listener before returning, whereas the real client opens the purchase screen,
        // returns OK and reports the outcome later.
        listener.onPurchasesUpdated(unpaid, null);
        return unpaid;
    }

    /** Nothing was ever bought here. */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(OK, ""), new ArrayList<>());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result(BILLING_UNAVAILABLE, "No such purchase"));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        // Hands back a null purchase token, unlike the real client, which passes the token from
        // params.
        responseListener.onConsumeResponse(result(BILLING_UNAVAILABLE, "No such purchase"), null);
    }

    // Nothing below is offered by the stand-in.

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Reports every feature unsupported, subscriptions included, whereas the real client
        // answers OK for features the device supports.
        return result(FEATURE_NOT_SUPPORTED, feature);
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
        return result(FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
        return result(FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        l.onAlternativeBillingOnlyTokenResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void createBillingProgramReportingDetailsAsync(BillingProgramReportingDetailsParams params, BillingProgramReportingDetailsListener l) {
        l.onCreateBillingProgramReportingDetailsResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        l.onExternalOfferReportingDetailsResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void getBillingChoiceInfoAsync(GetBillingChoiceInfoParams params, BillingChoiceInfoResponseListener l) {
        l.onBillingChoiceInfoResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        l.onBillingConfigResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        l.onAlternativeBillingOnlyAvailabilityResponse(result(FEATURE_NOT_SUPPORTED, ""));
    }

    @Override
    public void isBillingProgramAvailableAsync(int program, BillingProgramAvailabilityListener l) {
        l.onBillingProgramAvailabilityResponse(result(FEATURE_NOT_SUPPORTED, ""), null);
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        l.onExternalOfferAvailabilityResponse(result(FEATURE_NOT_SUPPORTED, ""));
    }

    @Override
    public void launchExternalLink(Activity activity, LaunchExternalLinkParams params, LaunchExternalLinkResponseListener l) {
        l.onLaunchExternalLinkResponse(result(FEATURE_NOT_SUPPORTED, ""));
    }

    @Override
    public void showBillingProgramInformationDialog(Activity activity, BillingProgramInformationDialogParams params, BillingProgramInformationDialogListener l) {
        l.onBillingProgramInformationDialogResponse(result(FEATURE_NOT_SUPPORTED, ""));
    }
}
