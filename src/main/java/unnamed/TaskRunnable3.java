package unnamed;

import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;

import com.braze.ui.BrazeFeedFragment;

import org.json.JSONObject;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object argument;

    public TaskRunnable3(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        // Kinds 0 and 1 cast the argument to the types used below; any other value runs the SSO
        // request.
        switch (i) {
            case 0:
                BrazeFeedFragment.g((BrazeFeedFragment) obj);
                return;
            case 1:
                ((ResultCallback5) obj).onError(new GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                return;
            default:
                SsoLoginTask dismissible = (SsoLoginTask) obj;
                try {
                    // Both fields are cleared first so a failed request leaves empty strings
                    // rather than values from an earlier run.
                    dismissible.ssoState = "";
                    dismissible.errorCode = "";
                    HttpClientUtils.ResponseWrapper fetchAuthorized = HttpClientUtils.fetchAuthorized(AppUrlHelper.getInstance().getApiHost() + "/api/partnerIntegration/sso?partnerPayload=" + UpgradeFlowState.INSTANCE.ssoPayRoad);
                    // A null response skips parsing, but the result is still posted below.
                    if (fetchAuthorized != null) {
                        fetchAuthorized.getBodyText();
                        String bodyText = fetchAuthorized.getBodyText();
                        JSONObject jSONObject = new JSONObject(bodyText);
                        // Status 1 requires ssoState and partnerName; a missing key throws
                        // JSONException into the catch, keeping whatever was already set.
                        if (jSONObject.getInt("status") == 1) {
                            dismissible.ssoState = jSONObject.getString("ssoState");
                            UpgradeFlowState.INSTANCE.ssoPartnerName = jSONObject.getString("partnerName");
                            UpgradeFlowState.INSTANCE.ssoPartnerJson = jSONObject.toString();
                            // Only AUTO_LOGIN carries a token, which is kept both in memory and in
                            // preferences.
                            if ("AUTO_LOGIN".equals(dismissible.ssoState)) {
                                String string = jSONObject.getString("token");
                                UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = string;
                                PreferenceStore.putString("UNIVERSAL_TOKEN", string);
                            }
                        } else if (jSONObject.has("error")) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject("error");
                            dismissible.errorCode = jSONObject2.getString("code");
                            UpgradeFlowState.INSTANCE.ssoPartnerName = jSONObject2.getString("partnerName");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether the request succeeded, failed or threw, so the handler always
                // gets a result.
                dismissible.handler.post(new SsoResultRunnable(dismissible, 1));
                return;
        }
    }
}
