package unnamed;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Runs after a new universal token was stored: asks the server for the account that token
 * belongs to. The manager's handler gets 200001 when the server knows the token (the account now
 * carries what the token grants) and 200002 when it doesn't.
 */
public final class TokenUpdateTask implements Runnable {
    public final UniversalTokenManager manager;
    public final boolean notifyHandler;
    public final boolean silent;

    public TokenUpdateTask(UniversalTokenManager manager, boolean notifyHandler, boolean silent) {
        this.manager = manager;
        this.notifyHandler = notifyHandler;
        this.silent = silent;
    }

    @Override
    public void run() {
        boolean known = false;
        try {
            String url = AppUrlHelper.getInstance().getApiHost() + "/api/auth/profile";
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN, null);
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                JSONObject json = new JSONObject(response.getBodyText());
                known = json.has("status") && json.getJSONObject("status").optInt("code", -1) == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = manager.handler;
        if (notifyHandler && handler != null) {
            handler.sendEmptyMessage(known ? 200001 : 200002);
        }
    }
}
