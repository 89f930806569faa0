/*
 * Each call queues one fetch on EventBus2's executor, and each fetch ends in exactly one message
 * to the handler, whether it succeeds or fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.User.subscription.PaymentDetailInfo;

/**
 * Fetches the signed-in user's subscription payment details for the profile page. The handler
 * gets 10039 with the PaymentDetailInfo when the server answers with data, and 10040 otherwise.
 */
public final class PaymentDetailPresenter {
    public final Handler handler;

    public PaymentDetailPresenter(Handler handler) {
        this.handler = handler;
    }

    public final void requestPaymentDetail() {
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                PaymentDetailInfo detail = null;
                // Failures in building the URL, sending the request or parsing the answer are all
                // caught here, so they end as 10040 rather than losing the message.
                try {
                    String url = AppUrlHelper.getInstance().getApiHost() + "/api/subscription/paymentDetail";
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN, null);
                    if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                        detail = (PaymentDetailInfo) JsonUtils3.parseJson(PaymentDetailInfo.class, response.getBodyText(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message message = Message.obtain();
                // An answer that parses but has null data also counts as a failure and yields
                // 10040.
                if (detail != null && detail.data != null) {
                    message.what = 10039;
                    message.obj = detail;
                } else {
                    message.what = 10040;
                }
                // Sent from the background thread; the handler's looper decides which thread runs
                // the handling.
                handler.sendMessage(message);
            }
        });
    }
}
