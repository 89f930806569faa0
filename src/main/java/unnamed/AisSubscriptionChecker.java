/*
 * Checks whether a partner user has an active operator hard-bundle subscription. It posts the user
 * id, with can_activate set to 1, to the subscription endpoint under the universal token and
 * parses the reply into package info. When the subscription is active and not suspended, it copies
 * the operator, partner user, SKU, UUID and binding status into the shared UpgradeFlowState
 * singleton and then reports success to the calling task. Every other outcome reports failure and
 * tracks a binding-failure event.
 */
package unnamed;

import com.dratatix.tv.lib.domain.vip.AISCheckPackageInfo;
import com.obmemex.media.data.tracking.client.viu.Screen;

import org.json.JSONObject;

public final class AisSubscriptionChecker {

    public static AisSubscriptionChecker instance;

    public static void checkSubscription(BaseTask baseStep, String partnerUserId) {
        String url = UrlBuilder.build("/telco/ais/v3/api/subscription/get");
        JSONObject requestJson = new JSONObject();
        JsonUtils2.put(requestJson, "partner_user_id", partnerUserId);
        JsonUtils2.put(requestJson, "can_activate", 1);
        String requestBody = requestJson.toString();
        UpgradeFlowState config = UpgradeFlowState.INSTANCE;
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, requestBody, config.UNIVERSAL_TOKEN);
        // A null response, a body that parses to null, or any failed check falls through to the
        // failure path at the end.
        if (response != null) {
            response.getBodyText();
            AISCheckPackageInfo info = JsonUtils3.parseJson(AISCheckPackageInfo.class, response.getBodyText(), null);
            if (info != null) {
                // All four conditions must hold: code 20000, a non-null data object,
                // subscription_status 1 and is_suspended 0. For example, a reply with code 20000
                // but is_suspended 1 counts as failure.
                boolean success = info.code.intValue() == 20000 && info.data != null && info.data.subscription_status.intValue() == 1 && info.data.is_suspended.intValue() == 0;
                if (success) {
                    config.operatorId = ValueUtils.toInt(info.data.operators_flag_id);
                    AISCheckPackageInfo.Data data = info.data;
                    config.PARTNER_USER_ID = data.partner_user_id;
                    config.SKU_ID = data.sku_id;
                    config.UUID = data.uuid;
                    config.AIS_BIND_STATUS = ValueUtils.toInt(data.binding_status);
                    config.operatorName = "ais_hard_bundle";
                    config.campaign_name = "ais_hard_bundle";
                    TrackingDimensions2.createEventFacade().screen_aisHardBundleSubscription();
                    baseStep.onSuccess();
                    return;
                }
            }
        }
        // On failure the step is told first and the event is tracked after. On success the screen
        // event comes first, and the early return skips this path.
        baseStep.onFailure();
        TrackingDimensions2.createEventFacade().event_profileSubscriptionBindingFailure(Screen.SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION.getValue());
    }
}
