package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable9(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Kind 3 (the only one the app posts) checks a TV pin code: target is the handler holder
        // and argument the code.
        switch (i) {
            default:
                // Checks the pin code with the server and stores any partner binding. The handler
                // is notified whatever the outcome.
                HandlerHolder handlerHolder = (HandlerHolder) obj2;
                String str = (String) obj;
                UpgradeFlowState.INSTANCE.ssoTVPairingJson = "";
                try {
                    String url = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/tv/checkPinCodeExists"), null);
                    JSONObject requestJson = new JSONObject();
                    requestJson.put("pinCode", str);
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, requestJson.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                    // A missing or empty body skips parsing. ssoTVPairingJson is set only when
                    // status is 1 and additional_info is non-empty.
                    if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                        JSONObject responseJson = new JSONObject(response.getBodyText());
                        responseJson.toString();
                        if (responseJson.has("status") && responseJson.getInt("status") == 1) {
                            String string = responseJson.getJSONObject("pinCodeExists").getString("additional_info");
                            if (!StringUtils2.isEmpty(string)) {
                                UpgradeFlowState.INSTANCE.ssoTVPairingJson = new JSONObject(string).getJSONObject("partnerBinding").toString();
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
