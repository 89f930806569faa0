/*
 * Holds tracking helpers: resolving a device id, reporting on-demand watch progress at most once
 * per second, rescheduling a repeating handler message, and fetching recommendations. getDeviceId
 * feeds both the watch-report guard and the recommendations URL. The static lastReportedSecond is
 * shared state that keeps reportDemandTime from sending the same second twice.
 * fetchRecommendations hands its work to EventBus2 and returns nothing; the outcome arrives later
 * as a NamedValue posted on the default EventBus, with null info when there is no usable response.
 */
package unnamed;

import android.os.Handler;

import com.dratatix.tv.lib.domain.DemandRecommendationInfo;
import com.dratatix.tv.lib.domain.audience.HomeRecommend;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public final class AnalyticsHelper {
    /**
     * Last whole second sent by reportDemandTime; -1 means nothing has been sent yet, so a first
     * report at second 0 still goes out.
     */
    public static long lastReportedSecond = -1;

    /**
     * 获取唯一ID，用于埋点
     */
    public static String getDeviceId() {
        // Sources are tried in order: primary id (the tracker's advertising or app set id),
        // subscription tier id, stored vu_device_id, then a random UUID.
        String uid = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_ID);
        if (!StringUtils2.isEmpty(uid)) {
            return uid;
        }

        if (SubscriptionTier.isAvailable()) {
            return SubscriptionTier.getId();
        }

        uid = PreferenceStore.getString("vu_device_id", "");
        if (!StringUtils2.isEmpty(uid)) {
            return uid;
        }

        // Nothing here saves this value, so each call that falls through to this point returns a
        // different id.
        return UUID.randomUUID().toString();
    }

    public static void reportDemandTime(long time) {
        // Milliseconds are truncated to whole seconds, e.g. 12999 and 12000 both give 12, so the
        // second of those calls is dropped by the check below.
        long sec = time/1000;
        int tab = DiscoverTab.DEMAND.getSource();
        // Negative times and repeats of the last sent second are rejected before any other lookups
        // run.
        if (sec < 0 || sec == lastReportedSecond) {
            return;
        }

        int productId = DemandContentHolder.INSTANCE.productId;
        // Skips reporting when no product is loaded (id 0 or below), when the on-demand tab is
        // showing an ad, when a content window must be shown, or when the device id comes back
        // empty.
        if (productId <= 0 || AdInfoManager.INSTANCE.isAd(tab) ||
                ContentWindowState.INSTANCE.needContentWindowShow() ||
                StringUtils2.isEmpty(getDeviceId())) {
            return;
        }

        // Updated only after every check passes, so a second that was skipped can still be sent on
        // a later call.
        lastReportedSecond = sec;
        EventBus2.getInstance().execute(new WatchTimelineReporter(productId, sec));
    }

    public static void scheduleAtsMessage(Handler handler) {
        // Removing pending 2031 messages first keeps at most one in the queue, so repeated calls
        // restart the delay instead of stacking messages.
        handler.removeMessages(2031);
        handler.sendEmptyMessageDelayed(2031, AdConfig2.INSTANCE.getAtsInterval());
    }

    public static void fetchRecommendations(final String pageType, final String pageId) {
        EventBus2.getInstance().execute(new Runnable() {
            public final void run() {
                AppConfig currentServer = AppUrlHelper.getCurrentServer();
                String deviceId = AnalyticsHelper.getDeviceId();
                StringBuilder sb = new StringBuilder(currentServer.getAudienceUrl());
                // For page type "vod" and page id "12" the URL reads audience base +
                // "devices/<id>/recommendations/?page_type=vod&page_id=12&platform=app&area_id=<area>&language_id=<language>",
                // with optional parameters added after it.
                sb.append("devices/")
                        .append(deviceId).append("/recommendations/?page_type=")
                        .append(pageType)
                        .append("&page_id=")
                        .append(pageId)
                        .append("&platform=app&area_id=")
                        .append(AppSettings.INSTANCE.area).append("&language_id=");
                Locale locale = DefaultLocales.locale;
                sb.append(AppSettings.INSTANCE.currentLanguageId);
                // user_id is added only for a logged-in user; referrer_domain and
                // content_mapping_id are added only when their values are non-empty.
                if (BaseApplication.userLoggedIn) {
                    sb.append("&user_id=").append(UserUtils.getUserId());
                }

                String httpReferrer = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.HTTP_REFERRER);
                if (!StringUtils2.isEmpty(httpReferrer)) {
                    sb.append("&referrer_domain=").append(httpReferrer);
                }

                String mappingId = BaseApplication.contentMappingId;
                if (!StringUtils2.isEmpty(mappingId)) {
                    sb.append("&content_mapping_id=").append(mappingId);
                }

                HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetch(sb.toString());
                if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                    Object info;
                    String body = response.getBodyText();
                    // "vod" bodies are parsed as on-demand recommendation info; every other page
                    // type is parsed as home recommendations.
                    if ("vod".equals(pageType)) {
                        info = JsonUtils3.parseJson(DemandRecommendationInfo.class, body, null);
                    } else {
                        info = JsonUtils3.parseJson(HomeRecommend.class, body, null);
                    }
                    EventBus.getDefault().post(new NamedValue(pageType, pageId, info));
                } else {
                    // A null response or an empty body still posts an event, with null info, so
                    // listeners hear back even when the request yields nothing.
                    EventBus.getDefault().post(new NamedValue(pageType, pageId, null));
                }
            }
        });
    }

    /**
     * Uses page type "others" with an empty page id, so any body is parsed as HomeRecommend.
     */
    public static void fetchOthersRecommendations() {
        fetchRecommendations("others", "");
    }
}
