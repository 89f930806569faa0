/*
 * Runnable that fetches the subscription status over HTTP and reports the outcome through
 * callback. The request sends the universal token and the owner's requestTag, and the body is
 * parsed into GetStatusInfo. Only status 1 counts as success: it saves the status and may replace
 * the token before onSuccess. Any other outcome, including an exception, calls onFailure.
 */
package unnamed;

import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;

public final class SubscriptionStatusTask implements Runnable {
    public final SubscriptionStatusChecker owner;
    public final SubscriptionStatusChecker.Callback callback;

    public SubscriptionStatusTask(SubscriptionStatusChecker owner, SubscriptionStatusChecker.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SubscriptionStatusChecker.Callback callback = this.callback;
        String requestTag = this.owner.requestTag;
        try {
            String statusUrl = AppUrlHelper.getInstance().getApiHost().concat("/api/subscription/status");
            // With AppFlags.bypassOffer set, byPassOffer=true is added as the only query
            // parameter.
            String url = AppFlags.bypassOffer ? statusUrl.concat("?byPassOffer=true") : statusUrl;
            UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, upgradeFlowState.UNIVERSAL_TOKEN, requestTag);
            // A missing response or an empty body fails without parsing.
            if (response == null || StringUtils2.isEmpty(response.getBodyText())) {
                callback.onFailure();
                return;
            }
            GetStatusInfo getStatusInfo = (GetStatusInfo) JsonUtils3.parseJson(GetStatusInfo.class, response.getBodyText(), requestTag);
            if (getStatusInfo == null || getStatusInfo.status != 1) {
                callback.onFailure();
            } else {
                SubscriptionStatusChecker.saveStatus(getStatusInfo);
                // A returned token replaces UNIVERSAL_TOKEN before onSuccess, so later requests
                // use it.
                if (getStatusInfo.token != null) {
                    upgradeFlowState.UNIVERSAL_TOKEN = getStatusInfo.token;
                }
                callback.onSuccess(getStatusInfo);
            }
        } catch (Exception e) {
            // onSuccess also runs inside the try, so an exception it throws leads to onFailure as
            // well.
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
