/*
 * Runnable that posts one watch-timeline record for a product to the audience server for this
 * device. It builds the URL from the current server and the device id. It then fills a JSON body
 * with the product, area, language, platform and play time, plus the user id when logged in, and
 * sends it with an authenticated POST.
 */
package unnamed;

import java.util.Locale;

import org.json.JSONObject;

public final class WatchTimelineReporter implements Runnable {
    public final int productId;
    public final long playTime;

    public WatchTimelineReporter(int productId, long playTime) {
        this.productId = productId;
        this.playTime = playTime;
    }

    @Override
    public final void run() {
        AppConfig serverConfig = AppUrlHelper.getCurrentServer();
        String deviceId = AnalyticsHelper.getDeviceId();
        // The URL has the form audienceUrl + "devices/" + deviceId + "/set_watch_timeline/".
        String url = StringBuilderConcat.concatThree(new StringBuilder(serverConfig.getAudienceUrl()),
                "devices/", deviceId, "/set_watch_timeline/");

        StringBuilder productIdBuffer = new StringBuilder();
        // The product id is formatted to text through a fresh buffer with an empty prefix.
        String productIdText = BuilderFormatter.format(productId, "", productIdBuffer);

        JSONObject json = new JSONObject();
        JsonUtils2.put(json, "product_id", productIdText);
        AppSettings settings = AppSettings.INSTANCE;
        JsonUtils2.put(json, "area_id", String.valueOf(settings.area));
        Locale locale = DefaultLocales.locale;
        JsonUtils2.put(json, "language_id", settings.currentLanguageId);
        JsonUtils2.put(json, "platform", DeviceUtils.isTablet() ? "android_table" : "android_phone");
        JsonUtils2.put(json, "play_time", playTime);

        // user_id is sent only for a logged-in user, so anonymous reports omit the key entirely.
        if (SubscriptionTier.isLoggedIn()) {
            JsonUtils2.put(json, "user_id", SubscriptionTier.getUserId());
        }

        // The request runs on whichever thread executes run(), and no response is read here.
        HttpClientUtils.postBytesWithAuth(url, json.toString().getBytes());
    }
}
