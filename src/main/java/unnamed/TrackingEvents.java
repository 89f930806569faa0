/*
 * Static helpers that send video, subscription, download and bookmark tracking events, each
 * through a new TrackingEventFacade from TrackingDimensions2. Player positions come from
 * getCurrentPosition in milliseconds and are truncated to whole seconds before being formatted as
 * text. Some helpers first set global dimensions, such as the accumulated page count or, in area
 * 1, a payment method, so that these are in place before the event is sent. trackVideoWatching
 * also logs two analytics events and a content_play event.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.DownloadBean;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;

import java.util.HashMap;

public final class TrackingEvents {

    /**
     * Sends the subtitle-change event with the player position in seconds, or with a null position
     * when there is no player.
     */
    public static void trackSubtitleChange(Screen screen, VideoPlayer mediaPlayerMobile) {
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        String position = null;
        if (mediaPlayerMobile != null) {
            // Integer division truncates: 12,999 ms becomes 12 seconds.
            long seconds = mediaPlayerMobile.getCurrentPosition() / 1000L;
            position = TrackingDimensions2.formatLongValue(seconds);
        }

        tracker.event_videoChangeSubtitles(screen, position);
    }

    public static void trackVideoStop(Screen screen, VideoPlayer mediaPlayerMobile) {
        // Unlike the other player events, the stop event is not sent at all when there is no
        // player.
        if (mediaPlayerMobile == null) {
            return;
        }
        long seconds = mediaPlayerMobile.getCurrentPosition() / 1000L;
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        tracker.event_videoStop(screen, TrackingDimensions2.formatLongValue(seconds));
    }

    public static void trackVideoWatching(Screen screen, VideoPlayer mediaPlayerMobile, int accumulatedVvPage) {
        // The accumulated page count is stored in VideoGtmHelper and in the ACCUM_VV_PAGE
        // dimension before the facade is created, so the watching event is sent with the new
        // value.
        VideoGtmHelper.updateAccumVvPage(accumulatedVvPage);
        TrackingDimensions2.setDimension(Dimension.ACCUM_VV_PAGE, PageCounter.toDimensionValue(accumulatedVvPage));
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        String position = null;
        if (mediaPlayerMobile != null) {
            long seconds = mediaPlayerMobile.getCurrentPosition() / 1000L;
            position = TrackingDimensions2.formatLongValue(seconds);
        }

        // Ad status and ad duration are both looked up by the same accumulated page count; the
        // duration is sent as its decimal string.
        AdInfoManager adInfoManager = AdInfoManager.INSTANCE;
        String adStatus = adInfoManager.getAdInfo(accumulatedVvPage).getAdStatus();
        String duration = String.valueOf(adInfoManager.getAdDuration(accumulatedVvPage));

        tracker.event_videoWatching(screen, position, adStatus, duration);
        HashMap map;
        // Besides the facade event, two analytics events are logged for the same count, and then
        // the content parameters are gathered into a new map and sent as content_play.
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoWatching(accumulatedVvPage));
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoContentPlays(accumulatedVvPage));
        map = new HashMap();
        ProductJsonMapper.putContentParams(map);

        AnalyticsLogger.logEvent("content_play", map);
    }

    public static void trackVideoLeave(Screen screen, VideoPlayer mediaPlayerMobile) {
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        String position = null;
        if (mediaPlayerMobile != null) {
            long seconds = mediaPlayerMobile.getCurrentPosition() / 1000L;
            position = TrackingDimensions2.formatLongValue(seconds);
        }

        tracker.event_videoLeave(screen, position);
    }

    /**
     * Takes a duration in milliseconds instead of a player and truncates it in the same way; for
     * example, 90,500 becomes 90.
     */
    public static void trackVideoSubscriptionInterest(Screen screen, long milliseconds) {
        // In area 1, the payment-method dimension is added to the global custom variables before
        // the event is built.
        if (AppSettings.INSTANCE.area == 1) {
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "CSL/1010");
        }
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        tracker.event_videoSubscriptionInterest(screen, TrackingDimensions2.formatLongValue(milliseconds / 1000L));
    }

    public static void trackVideoDownload(Screen screen, String action, Product_Info productInfo) {
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        // The product info is converted to a DownloadBean by ProductJsonMapper and sent along with
        // the caller's action text.
        DownloadBean productJson = ProductJsonMapper.toJson(productInfo);
        tracker.event_videoDownload(screen, action, productJson);
    }

    public static void trackProfileSubscription(Screen screen) {
        int area = AppSettings.INSTANCE.area;
        // Area 1 sets the payment-method dimension and sends the subscription event, area 2 sends
        // the subscription-detail event, and any other area sends nothing.
        if (area == 1) {
            BasicTracker.getGlobalCustomVariables().addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, "CSL/1010");
            TrackingDimensions2.createEventFacade().event_profileSubscription(screen);
            return;
        }

        if (area == 2) {
            TrackingDimensions2.createEventFacade().event_profileSubscriptionDetail(screen);
        }
    }

    public static void trackThumbnailClick() {
        // The thumbnail click is always reported against the home screen.
        TrackingDimensions2.createEventFacade().event_videoClickThumbnail(Screen.HOME);
    }

    public static void trackVideoBookmark(String seriesName, String imageUrl, int productId, int episodeNumber, int userLevel, String deviceType) {
        TrackingEventFacade tracker = TrackingDimensions2.createEventFacade();
        // Always attributed to the video player screen, whichever screen the caller is on.
        Screen screen = Screen.VIDEO_PLAYER;
        // The order differs from the parameter list: imageUrl is passed after episodeNumber, and the three ints
        // are formatted first.
        tracker.event_videoBookmark(screen, seriesName, TrackingDimensions2.formatDimensionValue(productId), TrackingDimensions2.formatDimensionValue(episodeNumber), imageUrl, TrackingDimensions2.formatDimensionValue(userLevel), deviceType);
    }
}
