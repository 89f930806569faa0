/*
 * Runs one blocking request and reports once. run builds the query, fetches and parses it, then
 * either sends 201 or refills the shared map. It fills BaseApplication.liveProductsByOrder before
 * LiveProductQueue.syncProducts and before the 200 message, so both the queue and the receiver see
 * the new products.
 */
package unnamed;

import com.dratatix.tv.lib.domain.LiveInfo;

import java.util.List;

/**
 * Loads the home page's live schedule (r=/live/info) off the main thread. Its products go into
 * BaseApplication.liveProductsByOrder by their order, where LiveProductQueue reads them, and the
 * messenger answers 200 with the LiveInfo, or 201 when none came back.
 */
public final class LiveInfoTask implements Runnable {
    public final LiveInfoMessenger messenger;
    public final int contentType;

    public LiveInfoTask(LiveInfoMessenger messenger, int contentType) {
        this.messenger = messenger;
        this.contentType = contentType;
    }

    @Override
    public void run() {
        // For example, contentType 1 and language 2 add "&content_type=1", then the platform
        // label, "&language_flag_id=2" and the area.
        String url = UrlBuilder.build("/api/mobile?r=/live/info") + "&content_type=" + contentType
                + "&platform_flag_label=" + BaseApplication.getPlatformFlagLabel()
                + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId
                + "&area_id=" + AppSettings.INSTANCE.area;
        // A null response leaves info null, which takes the 201 path below.
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, null, null);
        LiveInfo info = null;
        if (response != null) {
            String json = response.getBodyText();
            // The body text is read before the response is closed.
            response.close();
            info = JsonUtils3.parseJson(LiveInfo.class, json, null);
        }
        // A missing link anywhere in the chain, a non-zero status code or an empty product list
        // sends 201 with null, and the shared map keeps whatever it held before.
        if (info == null || info.status == null || ValueUtils.toInt(info.status.code) != 0 || info.data == null
                || info.data.live == null || ListUtils2.isEmpty(info.data.live.product)) {
            messenger.sendLiveInfoMessage(201, null);
            return;
        }
        List<LiveInfo.Data.Live.Product> products = info.data.live.product;
        // Cleared first so entries from a longer earlier list do not linger; keys are list
        // positions, so three products give keys 0, 1 and 2.
        BaseApplication.liveProductsByOrder.clear();
        for (int i = 0; i < products.size(); i++) {
            BaseApplication.liveProductsByOrder.put(i, products.get(i));
        }
        // Runs after the map is refilled, so the queue reads the new products.
        LiveProductQueue.syncProducts();
        messenger.sendLiveInfoMessage(200, info);
    }
}
