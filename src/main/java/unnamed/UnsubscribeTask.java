/*
 * Posts an empty JSON object to the subscription cancel path, authorised with the universal token,
 * then sends exactly one message; no response, an empty body, unparsable JSON or a thrown request
 * all leave cancelled false.
 */
package unnamed;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Cancels the signed-in user's subscription. The request's handler gets 10033 when the server
 * reports the subscription cancelled (status 1) and 10034 otherwise.
 */
public final class UnsubscribeTask implements Runnable {
    public final UnsubscribeRequest request;
    public final int kind;

    public UnsubscribeTask(UnsubscribeRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean cancelled = false;
        try {
            String url = UrlBuilder.build("/api/subscription/cancel");
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.post2(url, "{}", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                // optInt yields 0 when "status" is absent or not numeric, so only an explicit 1
                // counts as cancelled.
                cancelled = new JSONObject(response.getBodyText()).optInt("status") == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null handler means the outcome is dropped, though the request was still sent.
        Handler handler = request.handler;
        if (handler != null) {
            handler.sendEmptyMessage(cancelled ? 10033 : 10034);
        }
    }
}
