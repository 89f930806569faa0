package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

/**
 * Holds what the last outside entry (link, push, landing parameter) asked to open. Every entry
 * hands its parameters here, as JSON or as Base64 of that JSON; home reads the deeplink type and
 * the ids back when it routes, then clears {@link #notificationInfo}.
 */
public final class AnalyticsReporter {
    /** The pending entry, or null when there is none (or its parameters were not JSON). */
    public static NotificationInfo notificationInfo;
    /** Reset to 0 when the connection switches between Wi-Fi and mobile data. */
    public static int networkState;
    /** Reset to 0 when a playing screen (BaseActivity) is created. */
    public static int counter;

    /** The start gate's view model is handed one; the state itself is static. */
    public AnalyticsReporter() {
    }

    /** Plain JSON parameters. */
    public static void parseJson(String json) {
        try {
            notificationInfo = new Gson().fromJson(json, NotificationInfo.class);
        } catch (Exception e) {
            notificationInfo = null;
        }
    }

    /** Base64 of the JSON parameters, as links and pushes carry them in "param"/"params". */
    public static void parseParam(String base64) {
        String json;
        try {
            json = Base64Util.decode(base64);
        } catch (Exception e) {
            json = null;
        }
        parseJson(json);
    }

    /** Makes the pending entry open the screen of this deeplink type, starting one when there is none. */
    public static void setSource(int action) {
        if (notificationInfo == null) {
            notificationInfo = new NotificationInfo();
        }
        notificationInfo.action = String.valueOf(action);
    }

    /** The screen the entry opens ("action"); 0 opens home only. */
    public static int getDeeplinkType() {
        return notificationInfo == null ? 0 : ValueUtils.parseInt(notificationInfo.action);
    }

    public static int getReferrerType() {
        return notificationInfo == null ? 0 : ValueUtils.parseInt(notificationInfo.referrer_type);
    }

    public static int getReferrerId() {
        return notificationInfo == null ? 0 : ValueUtils.parseInt(notificationInfo.referrer_id);
    }

    public static int getEntranceId() {
        return notificationInfo == null ? 0 : ValueUtils.parseInt(notificationInfo.entrance_id);
    }

    /** Ads stay on for a linked playback unless the entry turns them off ("deeplink_ads": "0"). */
    public static boolean isDeepLinkAdsOn() {
        return notificationInfo == null || !"0".equals(notificationInfo.deeplink_ads);
    }

    /**
     * Records where the viewer asked to upgrade: the referrer the subscription pages read and the
     * entry point of the tracking events that follow.
     */
    public static void reportUpgradeEntry(String entry) {
        UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = entry;
        UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = entry;
        TrackingDimensions2.setDimensionString(com.obmemex.media.data.tracking.client.viu.Dimension.ENTRY_POINT, entry);
    }

    /** A finished download (this product id) failed to play; the player falls back to the stream. */
    public static void reportDownloadPlayError(int downloadVideoId) {
        FirebaseCrashlytics.getInstance().log("download play error, product_id=" + downloadVideoId);
    }

    /** A 720p or 1080p choice made on mobile data: a player event labelled with the resolution. */
    public static void onMobileHdSelected(String resolution) {
        TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(
                com.obmemex.media.data.tracking.client.viu.Screen.VIDEO_PLAYER.getValue(), "Video Player", "Mobile Data HD", resolution);
    }

    /** The stream's quality ("hd" of the playing source) as the episode resolution dimension. */
    public static void reportQuality(String hd) {
        TrackingDimensions2.setDimensionString(com.obmemex.media.data.tracking.client.viu.Dimension.EPISODE_RESOLUTION, hd);
    }
}
