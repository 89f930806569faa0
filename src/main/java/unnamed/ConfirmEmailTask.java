/*
 * Runnable that asks the server to send a verification email and reports the outcome to the
 * handler held by HandlerHolder2 as an empty message. A user who is not logged in gets the failure
 * code at once. Otherwise a token-authenticated GET is made and its body is parsed as JSON.
 */
package unnamed;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmEmailTask implements Runnable {
    public final HandlerHolder2 protocol;

    public ConfirmEmailTask(HandlerHolder2 handlerHolder) {
        this.protocol = handlerHolder;
    }

    @Override
    public void run() {
        Handler handler = this.protocol.handler;
        // 200005: verification email sent, 200006: request failed
        if (!BaseApplication.userLoggedIn) {
            handler.sendEmptyMessage(200006);
            return;
        }

        try {
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithTokenDefault(4, AppUrlHelper.getCurrentServer().getApiBaseUrl().concat("/api/user/sendVerificationEmail"), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
            if (response != null) {
                String data_string = response.getBodyText();
                JSONObject result = new JSONObject(response.getBodyText());
                // Success needs a status key equal to 1. A missing key or any other value is
                // logged and falls through to the failure message.
                if (result.has("status") && result.getInt("status") == 1) {
                    handler.sendEmptyMessage(200005);
                    return;
                }
                FirebaseCrashlytics.getInstance().log("UserConfirmEmailProtocol,Email verification failed");
            }
            FirebaseCrashlytics.getInstance().log("UserConfirmEmailProtocol,user/sendVerificationEmail result is null");
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        handler.sendEmptyMessage(200006);
    }

}
