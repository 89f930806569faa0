/*
 * Reports video-player analytics. On exit it works out a completion percentage and a trigger
 * label, then sends the exit three ways: an event facade call, a logged video event, and a
 * property map built from tracking dimensions and app settings that goes to EventTracker. On start
 * it sends a stream event or a play event, depending on whether the source path is a local file
 * URI. Both methods read shared singleton state for the current video, so that state must be
 * filled before they are called.
 */
package unnamed;

import android.text.TextUtils;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;

import java.util.HashMap;

public final class VideoExitTracker {

    public static boolean enabled;
    /**
     * Computed once, when the class is loaded, from the DEMAND tab and reused as the ad lookup key
     * in reportVideoStart.
     */
    public static final int demandSource = DiscoverTab.DEMAND.getSource();

    /**
     * Exit codes 1, 2 and 3 map to named triggers, and any other code gives an empty trigger; no
     * event is sent unless positionMs is positive.
     */
    public static void reportVideoExit(int exit, int seriesId, long positionMs, boolean complete) {
        if (positionMs <= 0) {
            return;
        }

        String trigger, videoLength = "", completionState = "";
        double cur = (double) positionMs;
        int newPosition;
        // The int cast truncates, so 45,900 ms of a 60,000 duration gives 76.5 and then 76. A zero
        // duration throws nothing, because the double quotient is positive infinity and the cast
        // turns it into Integer.MAX_VALUE.
        try {
            // completion rate in percent of the content duration
            newPosition = (int) (cur / ContentWindowState.INSTANCE.duration * 100.0);
            // With positionMs already positive, only a negative duration reaches this clamp.
            if (newPosition < 0) {
                newPosition = 0;
            }
        } catch (Exception e) {
            newPosition = 0;
            e.printStackTrace();
        }

        switch (exit) {
            case 1:
                trigger = "VIDEO_BACK_BUTTON";
                break;
            case 2:
                trigger = "PAGE_EXIT";
                break;
            case 3:
                trigger = "VIDEO_CHANGE";
                break;
            default:
                trigger = "";
                break;
        }
        // This length is the ad duration looked up by seriesId, turned into a string.
        videoLength = String.valueOf(AdInfoManager.INSTANCE.getAdDuration(seriesId));
        completionState = complete ? "true" : "false";

        TrackingDimensions2.createEventFacade().event_videoExit(newPosition, trigger, videoLength);
        // Completion is sent here as the literal strings "true" or "false".
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(seriesId, trigger, completionState));

        final HashMap<String, Object> props = new HashMap<>();
        props.put("product_id", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_PRODUCT_ID)));
        props.put("latest_product_id", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_LATEST_PRODUCT_ID)));
        props.put("next_episode_product_id", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID)));
        props.put("episode_no", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_PRODUCT_EPISODE)));
        props.put("episode_resolution", TrackingDimensions2.getDimensionValue(Dimension.EPISODE_RESOLUTION));
        props.put("series_id", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_SERIES_ID)));
        props.put("series_name", TrackingDimensions2.getDimensionValue(Dimension.VIDEO_SERIES_NAME));
        props.put("category_id", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.VIDEO_CATEGORY_ID)));
        props.put("category_name", TrackingDimensions2.getDimensionValue(Dimension.VIDEO_CATEGORY_NAME));
        // The value is "preview" only when the content window needs to be both shown and played.
        props.put("video_type", ContentWindowState.INSTANCE.needContentWindowShow() && ContentWindowState.INSTANCE.needContentWindowPlay() ? "preview" : "vod");
        props.put("content_level", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.PREMIUM_ONLY)));
        props.put("episode_duration", ValueUtils.toTrackingValue(TrackingDimensions2.getDimensionValue(Dimension.EPISODE_DURATION)));
        // The play mode comes from the bean for the same DEMAND source that demandSource holds.
        props.put("play_mode", GtmBeanFactory.getBean(DiscoverTab.DEMAND.getSource()).getPlayMode());
        props.put("screen_mode", TrackingDimensions2.getDimensionValue(Dimension.SCREEN_MODE));
        props.put("screen_referrer", TrackingDimensions2.getDimensionValue(Dimension.SCREEN_REFERRER));
        props.put("platform", "Android");
        props.put("area_id", AppSettings.INSTANCE.area);
        props.put("country_code", AppSettings.INSTANCE.countryCode);
        props.put("app_id", BaseApplication.appContext.getPackageName());
        props.put("app_version", AppVersion.getVersionName());
        //video last playing position
        props.put("current_timeline", (positionMs / 1000L));
        props.put("completion_rate", (newPosition));
        props.put("trigger", trigger);
        EventTracker.track("video_player_video_exit", props);
    }

    /**
     * Nothing is sent when positionMs is not positive or the video path is empty.
     */
    public static void reportVideoStart(long positionMs) {

        if (positionMs > 0) {
            String videoUrl = VideoSourceManager.INSTANCE.getAppPath();
            if (!TextUtils.isEmpty(videoUrl)) {
                if (!videoUrl.startsWith("file://")) {
                    String adStatus = AdInfoManager.INSTANCE.getAdInfo(demandSource).getAdStatus();
                    String duration = String.valueOf(AdInfoManager.INSTANCE.getAdDuration(demandSource));
                    TrackingDimensions2.createEventFacade().event_video_stream(adStatus, duration);
                } else {
                    Screen screen = Screen.VIDEO_PLAYER;
                    String adStatus = AdInfoManager.INSTANCE.getAdInfo(demandSource).getAdStatus();
                    String duration = String.valueOf(AdInfoManager.INSTANCE.getAdDuration(demandSource));
                    TrackingDimensions2.createEventFacade().event_video_play(screen, adStatus, duration);
                }
            }


        }

    }
}
