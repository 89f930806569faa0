/*
 * Background task that asks the current server whether a TV pin code exists. It keeps any partner
 * binding returned in UpgradeFlowState and then notifies the holder's handler. Every kind runs the
 * same branch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable9(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 3 (the only one the app posts) checks a TV pin code: target is the handler holder
        // and argument the code.
        switch (this.kind) {
            default:
                HandlerHolder handlerHolder = (HandlerHolder) this.target;
                String pinCode = (String) this.argument;
                UpgradeFlowState.INSTANCE.ssoTVPairingJson = "";
                try {
                    // The URL is the current server's base plus the check path, passed through
                    // buildLanguageUrl with a null second argument.
                    String url = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/tv/checkPinCodeExists"), null);
                    JSONObject requestJson = new JSONObject();
                    requestJson.put("pinCode", pinCode);
                    // The body is a one-field JSON object, sent with the shared universal token.
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, requestJson.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                        JSONObject responseJson = new JSONObject(response.getBodyText());
                        responseJson.toString();
                        // Only a status of exactly 1 counts. A missing pinCodeExists or
                        // additional_info throws, and the catch below absorbs it.
                        if (responseJson.has("status") && responseJson.getInt("status") == 1) {
                            String additionalInfo = responseJson.getJSONObject("pinCodeExists").getString("additional_info");
                            if (!StringUtils2.isEmpty(additionalInfo)) {
                                // Only the partnerBinding object inside the nested additional_info
                                // JSON is kept, as a string.
                                UpgradeFlowState.INSTANCE.ssoTVPairingJson = new JSONObject(additionalInfo).getJSONObject("partnerBinding").toString();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                // Message 11007 carries no payload. The result lives only in ssoTVPairingJson,
                // which is cleared before the check and stays empty when not set above.
                Handler handler = handlerHolder.handler;
                // With no handler nobody is notified, although the state field has still been set.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 11007;
                    message.obj = null;
                    handler.sendMessage(message);
                    return;
                }
                return;
        }
    }
}
