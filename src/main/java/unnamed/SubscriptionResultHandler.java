/*
 * Parses a subscription response body and posts the outcome as a Message to an Android Handler.
 * Success codes stamp the transaction id into the data and go out as message 10021. Everything
 * else goes out as 10022, with the parsed object or null, along with a Crashlytics log line.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.apigateway.SubscriptionReturnInfo;

public final class SubscriptionResultHandler {
    public final Handler handler;

    public SubscriptionResultHandler(Handler handler) {
        this.handler = handler;
    }

    public final void sendResult(int what, SubscriptionReturnInfo subscriptionReturnInfo) {
        Handler handler = this.handler;
        // Without a handler, results are dropped silently.
        if (handler != null) {
            Message messageObtain = Message.obtain();
            messageObtain.what = what;
            messageObtain.obj = subscriptionReturnInfo;
            handler.sendMessage(messageObtain);
        }
    }

    public final void handleSubscriptionJson(String json, String transactionId) {
        SubscriptionReturnInfo subscriptionReturnInfo = (SubscriptionReturnInfo) JsonUtils3.parseJson(SubscriptionReturnInfo.class, json, null);
        // Unparseable JSON and responses without a data object both end in the 10022 branch below,
        // with null as the message object.
        if (subscriptionReturnInfo != null && subscriptionReturnInfo.data != null) {
            int code = subscriptionReturnInfo.code;
            // 1145000 is treated as success and reported as 200
            if (code == 200 || code == 1145000) {
                // The transaction id passed in overwrites any value that came from the JSON.
                subscriptionReturnInfo.data.transactionId = transactionId;
                if (code == 1145000) {
                    subscriptionReturnInfo.code = 200;
                }
                sendResult(10021, subscriptionReturnInfo);
                return;
            }
            // Other codes, such as 500, still carry the parsed object, so the receiver can read
            // the code.
            sendResult(10022, subscriptionReturnInfo);
            FirebaseCrashlytics.getInstance().log("SubscriptionProtocol,parseFromJson failed.");
            return;
        }
        sendResult(10022, null);
        FirebaseCrashlytics.getInstance().log("SubscriptionProtocol,parseFromJson failed,wrong json format.");
    }
}
