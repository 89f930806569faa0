package unnamed;

import org.json.JSONObject;

/**
 * Run on the "User_Notification" queue when the series update notifications are switched off:
 * tells the server to stop bookmark notifications, as LogoutHandler does on logout.
 */
public final class NotificationCollectOffEvent implements Runnable {
    @Override
    public final void run() {
        JSONObject requestBody = new JSONObject();
        JsonUtils2.put(requestBody, "enable", "false");
        HttpClientUtils.post2(UrlBuilder.build("/api/notification/bookmark-notification/config"), requestBody.toString(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
    }
}
