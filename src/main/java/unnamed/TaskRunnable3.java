/*
 * Runnable whose kind, fixed at construction, selects one of three jobs. Kind 0 passes the
 * argument to BrazeFeedFragment.g, and kind 1 reports a missing-credential-provider error to a
 * callback. Any other kind fetches SSO state over HTTP, stores the result on the task and in
 * UpgradeFlowState, then posts an SsoResultRunnable to the task's handler.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;

import com.braze.ui.BrazeFeedFragment;

import org.json.JSONObject;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object argument;

    public TaskRunnable3(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                BrazeFeedFragment.g((BrazeFeedFragment) argument);
                return;
            case 1:
                ((ResultCallback5) argument).onError(new GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                return;
            default:
                SsoLoginTask ssoTask = (SsoLoginTask) argument;
                try {
                    // Clearing both fields first means a failed or null response leaves empty
                    // strings, not values from an earlier run.
                    ssoTask.ssoState = "";
                    ssoTask.errorCode = "";
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(AppUrlHelper.getInstance().getApiHost() + "/api/partnerIntegration/sso?partnerPayload=" + UpgradeFlowState.INSTANCE.ssoPayRoad);
                    if (response != null) {
                        response.getBodyText();
                        String bodyText = response.getBodyText();
                        JSONObject json = new JSONObject(bodyText);
                        // Status 1 means success and fills the SSO state and partner fields. Any
                        // other status reads the error object, but only if one is present.
                        if (json.getInt("status") == 1) {
                            ssoTask.ssoState = json.getString("ssoState");
                            UpgradeFlowState.INSTANCE.ssoPartnerName = json.getString("partnerName");
                            UpgradeFlowState.INSTANCE.ssoPartnerJson = json.toString();
                            // Only the AUTO_LOGIN state carries a token. It is stored both in
                            // memory and in PreferenceStore under the same key, so later reads
                            // from either source see it.
                            if ("AUTO_LOGIN".equals(ssoTask.ssoState)) {
                                String token = json.getString("token");
                                UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
                                PreferenceStore.putString("UNIVERSAL_TOKEN", token);
                            }
                        } else if (json.has("error")) {
                            JSONObject error = json.getJSONObject("error");
                            ssoTask.errorCode = error.getString("code");
                            UpgradeFlowState.INSTANCE.ssoPartnerName = error.getString("partnerName");
                        }
                    }
                } catch (Exception e) {
                    // A missing JSON field or a network failure lands here; any fields already set
                    // stay as they are.
                    e.printStackTrace();
                }
                // This post runs on every path of this branch, so the result handler is always
                // notified, even after an error.
                ssoTask.handler.post(new SsoResultRunnable(ssoTask, 1));
                return;
        }
    }
}
