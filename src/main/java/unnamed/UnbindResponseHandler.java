/*
 * Turns a JSON unbind response into a result code sent to a Handler. Success sends 1000017 or
 * 1000008, depending on TokenUpgrader.check. Any failure sends 1000009 and is also logged to
 * Crashlytics.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnbindResponseHandler {
    public final Handler handler;

    public UnbindResponseHandler(Handler handler) {
        this.handler = handler;
    }

    public final void sendResult(int what) {
        // Message.obtain reuses a pooled Message; only what carries information.
        Message message = Message.obtain();
        message.what = what;
        message.obj = null;
        this.handler.sendMessage(message);
    }

    public final void handleResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // A missing or non-1 status skips straight to the generic failure. Invalid JSON, or a
        // missing code, throws JSONException to the caller.
        if (json.has("status") && json.getInt("status") == 1) {
            int code = json.getInt("code");
            if (code == 20000) {
                if (TokenUpgrader.check(null, true)) {
                    sendResult(1000017);
                    return;
                } else {
                    sendResult(1000008);
                    return;
                }
            } else {
                // A status-1 response with another code is logged with that code, then also falls
                // through to the generic failure below.
                FirebaseCrashlytics.getInstance().log("UserUnbindOperatorsProtocol,vip unbind failed,code:" + code);
            }
        }
        sendResult(1000009);
        FirebaseCrashlytics.getInstance().log("UserUnbindOperatorsProtocol,vip unbind failed");
    }
}
