/*
 * Posts the partner user, sku and bind type as a JSON body to the subscription bind endpoint with
 * the universal token, then maps the reply onto the sender's message codes. Only a reply whose
 * status is 1 can give 10001 or 10002; every other path, including a null response, an empty body
 * or a thrown exception, ends at the fallback 10003.
 */
package unnamed;

import com.dratatix.tv.lib.domain.User.UserInfo;

import org.json.JSONObject;

/**
 * Binds the operator's bundle (partner user and sku) to a viewer account. The sender gets 10001
 * with the account that holds the bundle, 10002 when no account holds it yet (the viewer
 * subscribes), 10003 when the bind fails.
 */
public final class BindRequestTask implements Runnable {
    public final MessageSender2 sender;
    public final String partnerUserId;
    public final String skuId;
    public final int bindType;

    public BindRequestTask(MessageSender2 sender, String partnerUserId, String skuId, int bindType) {
        this.sender = sender;
        this.partnerUserId = partnerUserId;
        this.skuId = skuId;
        this.bindType = bindType;
    }

    @Override
    public void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("partner_user_id", partnerUserId);
            body.put("sku_id", skuId);
            body.put("bind_type", bindType);
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(
                    AppUrlHelper.getInstance().getApiHost() + "/telco/ais/v3/api/subscription/bind", body.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                JSONObject json = new JSONObject(response.getBodyText());
                if (json.optInt("status") == 1) {
                    JSONObject data = json.optJSONObject("data");
                    if (data == null || !data.has("user_id")) {
                        sender.handler.sendEmptyMessage(10002);
                        // Returning here, as after 10001, keeps the fallback 10003 from also being
                        // sent.
                        return;
                    }
                    UserInfo user = new UserInfo();
                    // A user_id that is present but not a number throws here, and the catch turns
                    // that into 10003.
                    user.setUserId(data.getInt("user_id"));
                    user.setToken(data.optString("token"));
                    sender.sendUserInfo(10001, user);
                    return;
                }
            }
        } catch (Exception e) {
            // Exceptions from building the body, sending the request or parsing the reply are only
            // logged; control falls through to 10003.
            e.printStackTrace();
        }
        sender.handler.sendEmptyMessage(10003);
    }
}
