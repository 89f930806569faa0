/*
 * Performs an authorized HTTP request for chatbot vendor quota info and hands the outcome back
 * through the owner's Handler, so the messages are handled on that Handler's thread. Four failure
 * paths (no response, empty body, null parse, thrown exception) each send 206 and stop. All but
 * the first also write to Crashlytics.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.ChatbotVenderQuotaInfo;

public final class ChatbotQuotaFetcher implements Runnable {


        public final ChatbotVendorQuotaProtocol owner;

        public ChatbotQuotaFetcher(ChatbotVendorQuotaProtocol owner) {
            this.owner = owner;
        }


        // Reports to the owner's handler: 205 with the parsed quota info, 206 on failure
        @Override
        public final void run() {
            String TAG = "ChatbotVendorQuotaProtocol,";
            ChatbotVenderQuotaInfo result = null;
            Handler handler = owner.handler;
            String url = AppUrlHelper.getCurrentServer().getChatbotVendorQuotaUrl();
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
            if (null == response) {
                handler.sendEmptyMessage(206);
                return;
            }
            response.getBodyText();
            String responseStr = response.getBodyText();
            // The body is taken as a string before the response is closed; everything after works
            // only on that string.
            response.close();
            if (StringUtils2.isEmpty(responseStr)) {
                handler.sendEmptyMessage(206);
                FirebaseCrashlytics.getInstance().log(TAG + "search/prediction http result is null");
                return;
            }
            try {
                // A null return from parseJson is treated as malformed JSON, while a parse that
                // throws goes to the catch below; both end with 206.
                result = JsonUtils3.parseJson(ChatbotVenderQuotaInfo.class, responseStr, null);
                if (null == result) {
                    // 解析不出来，可能是json格式问题
                    handler.sendEmptyMessage(206);
                    FirebaseCrashlytics.getInstance().log(TAG + "parseFromJson wrong json format");
                    return;
                }
                Message msg = Message.obtain();
                msg.what = 205;
                msg.obj = result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                handler.sendEmptyMessage(206);
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

}
