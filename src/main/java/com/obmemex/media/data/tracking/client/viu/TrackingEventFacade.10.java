package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;
import java.util.Map;

/**
 * Facade that turns app actions into tracker events. Every public method builds a fresh
 * TrackerFactory and asks it for a tracker by setting name plus the current global USER_ID
 * dimension. Each catches every Exception and only logs it, so a tracking failure never reaches
 * the caller; it just skips that event.
 */
public class TrackingEventFacade {

    private Context context;

    /**
     * Builds a "Video" event whose action is the caller's event_type. The label joins series name
     * and episode, e.g. "My Show (12)". A null tracking_params throws inside the try, so nothing
     * is pushed or recorded.
     */
    public void event_videoDownload(EnumConstant<String> tracker_setting,
                                    String event_type,
                                    DownloadBean tracking_params) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            // The user id is read on every call, so a change to the global USER_ID dimension
            // applies to the next event without rebuilding this facade.
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction(event_type);
            event.setIsInteractive(true);
            event.setLabel(tracking_params.video_series_name + " (" + tracking_params.video_product_episode + ")");
            event.setValue(null);
            CustomVariables customVariables = event.getCustomVariables();
            addDownloadParams(customVariables, tracking_params);
            pushEvent(tracker, event);
            // History is added only after pushEvent returns normally. If pushing throws, the event
            // is not counted as sent.
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_DOWNLOAD);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Reuses and mutates the caller's Event rather than creating one. The caller must already have
     * put AD_ID in its custom variables, since that becomes the label.
     */
    public void event_vastAdCompleted(EnumConstant<String> tracker_setting,
                                      Event event,
                                      String video_ad_load_time) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            event.setCategory("VAST Ad");
            event.setAction("Completed");
            event.setIsInteractive(false);
            // Read before VIDEO_AD_LOAD_TIME is added, so the label depends only on what the
            // caller supplied.
            event.setLabel(event.getCustomVariables().getDimension(Dimension.AD_ID));
            // Cleared explicitly because the Event comes from the caller and may already carry a
            // value.
            event.setValue(null);
            CustomVariables customVariables = event.getCustomVariables();
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, video_ad_load_time);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_COMPLETED);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Same as event_vastAdCompleted except for the "Started" action and the history type recorded.
     * Keep the two in step when changing either.
     */
    public void event_vastAdStarted(EnumConstant<String> tracker_setting, Event event, String video_ad_load_time) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            event.setCategory("VAST Ad");
            event.setAction("Started");
            event.setIsInteractive(false);
            event.setLabel(event.getCustomVariables().getDimension(Dimension.AD_ID));
            event.setValue(null);
            CustomVariables customVariables = event.getCustomVariables();
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, video_ad_load_time);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_STARTED);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Builds a new "Video" event from loose arguments. The label is "referrer_type
     * (referrer_section)", e.g. "Home (Banner)".
     */
    public void event_videoBookmark(EnumConstant<String> tracker_setting, String referrer_type, String referrer_section, String program_id, String safe_category_en, String category_en, String event_type) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction(event_type);
            event.setIsInteractive(true);
            event.setLabel(referrer_type + " (" + referrer_section + ")");
            event.setValue(null);
            CustomVariables customVariables = event.getCustomVariables();
            // Player-wide params go in first. The per-call dimensions below are added afterwards.
            addVideoPlayerParams(customVariables);
            // Arguments map to dimensions by position, not by name: referrer_type goes to
            // VIDEO_SERIES_NAME, and referrer_section to VIDEO_PRODUCT_EPISODE. safe_category_en
            // goes to EPISODE_THUMBNAIL_URL, and category_en to PREMIUM_ONLY. Reordering the
            // arguments at a call site changes what each dimension holds.
            customVariables.addDimension(Dimension.VIDEO_SERIES_NAME, referrer_type);
            customVariables.addDimension(Dimension.VIDEO_PRODUCT_ID, program_id);
            customVariables.addDimension(Dimension.VIDEO_PRODUCT_EPISODE, referrer_section);
            customVariables.addDimension(Dimension.EPISODE_THUMBNAIL_URL, safe_category_en);
            customVariables.addDimension(Dimension.PREMIUM_ONLY, category_en);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_BOOKMARK);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Overload that takes a prepared Event and fixes the action to "Bookmark". VIDEO_PRODUCT_ID
     * must already be in its custom variables, since it becomes the label. No dimensions are added
     * here.
     */
    public void event_videoBookmark(EnumConstant<String> tracker_setting, Event event) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            event.setCategory("Video");
            event.setAction("Bookmark");
            event.setIsInteractive(true);
            event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
            // The caller's Event may carry a value, so it is cleared here as in the other
            // shared-event methods.
            event.setValue(null);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_BOOKMARK);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Generic event with caller-chosen category, action and label. Interactivity and value are not
     * set, so they stay at the Event defaults. All three overloads record the same
     * EVENT_CUSTOM_EVENT history entry.
     */
    public void pushCustomEventWithGlobalParams(String setting, String category, String action, String label) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            String user_id = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
            Tracker tracker = factory.getTracker(setting, user_id);
            Event event = new Event();
            event.setCategory(category);
            event.setAction(action);
            event.setLabel(label);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * The parameters are named differently from their use: label becomes the category, order the
     * action, and resolution the label.
     */
    public void pushCustomEventWithGlobalParams(String setting, String label, String order, String resolution, Map<EnumConstant<Integer>, String> customDimensions, String custom_user_id) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            String user_id = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
            Tracker tracker = factory.getTracker(setting, user_id);
            Event event = new Event();
            event.setCategory(label);
            event.setAction(order);
            event.setLabel(resolution);
            CustomVariables customVariables = event.getCustomVariables();
            // A null or empty map adds no dimensions and the event is still pushed. Dimensions are
            // added in the map's key iteration order.
            if (customDimensions != null && !customDimensions.isEmpty()) {
                for (EnumConstant<Integer> dimension : customDimensions.keySet()) {
                    customVariables.addDimension(dimension, customDimensions.get(dimension));
                }
            }
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Category and action only. No label is set on the event.
     */
    public void pushCustomEventWithGlobalParams(String setting, String label, String order) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            String user_id = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
            Tracker tracker = factory.getTracker(setting, user_id);
            Event event = new Event();
            event.setCategory(label);
            event.setAction(order);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * String values recorded in the event history. Renaming a constant is harmless, but changing a
     * value changes what is recorded.
     */
    public enum EventType implements EnumConstant<String> {
        /**
         * Shares its value with SCREEN_AIS_DEEP_LINK_SUBSCRIPTION, so anything keyed on getValue()
         * cannot tell the two apart.
         */
        SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION("AIS_DEEP_LINK_SUBSCRIPTION"),
        SCREEN_AIS_DEEP_LINK_SUBSCRIPTION("AIS_DEEP_LINK_SUBSCRIPTION"),
        SCREEN("screen"),
        SCREEN_HOME("screen_home"),
        SCREEN_VIDEO_PLAYER("screen_videoPlayer"),
        SCREEN_TRAILER_PLAYER("screen_trailerPlayer"),
        SCREEN_SHOW_INFOLINE("screen_showInfoline"),
        SCREEN_SEARCH("screen_search"),
        SCREEN_CATEGORY("screen_category"),
        SCREEN_MEMBER_CENTER("screen_memberCenter"),
        SCREEN_DISCLAIMER("screen_disclaimer"),
        SCREEN_PRIVACY("screen_privacy"),
        SCREEN_TNC("screen_TNC"),
        SCREEN_INTRODUCTION("screen_introduction"),
        SCREEN_FACEBOOK_LOGIN("screen_facebookLogin"),
        SCREEN_EMAIL_LOGIN("screen_emailLogin"),
        SCREEN_FORGOT_PASSWORD("screen_forgotPassword"),
        SCREEN_REGISTER_BY_EMAIL("screen_registerByEmailStep"),
        SCREEN_REGISTER_BY_EMAIL_STEP1("screen_registerByEmailStep1"),
        SCREEN_REGISTER_BY_EMAIL_STEP2("screen_registerByEmailStep2"),
        SCREEN_DOWNLOAD_AND_BOOKMARK_POPUP("screen_downloadAndBookmarkPopup"),
        SCREEN_SHARE("screen_share"),
        SCREEN_SEARCH_TAG("screen_searchTag"),
        SCREEN_HOME_SHOW_ALL("screen_homeShowAll"),
        SCREEN_TUMBLR_VIDEO_PLAYER("screen_tumblrVideoPlayer"),
        SCREEN_BOOKMARK("screen_bookmark"),
        SCREEN_DOWNLOAD("screen_download"),
        SCREEN_LOGIN("screen_login"),
        SCREEN_HISTORY("screen_history"),
        SCREEN_NO_CONNECTION_SCREEN("screen_noConnectionScreen"),
        SCREEN_PREMIUM_REGISTER_SCREEN_STEP1("screen_premiumRegisterScreenStep1"),
        SCREEN_PREMIUM_REGISTER_SCREEN_STEP2("screen_premiumRegisterScreenStep2"),
        SCREEN_SUBSCRIPTION_DETAIL_SCREEN("screen_subscriptionDetailScreen"),
        SCREEN_SUBSCRIPTION_SCREEN("screen_subscriptionScreen"),
        SCREEN_PREMIUM_LOGIN_SCREEN("screen_premiumLoginScreen"),
        SCREEN_REDEMPTION_SCREEN("screen_redemptionScreen"),
        SCREEN_HOW_TO_UPGRADE_SCREEN("screen_howToUpgradeScreen"),
        EVENT_VIDEO_BOOKMARK("event_videoBookmark"),
        EVENT_VIDEO_DOWNLOAD("event_videoDownload"),
        EVENT_VIDEO_SHOW_EPISODES("event_videoShowEpisodes"),
        EVENT_VIDEO_LOAD_THUMBNAIL("event_videoLoadThumbnail"),
        EVENT_VIDEO_WATCHING("event_videoWatching"),
        EVENT_VIDEO_PAUSE("event_videoPause"),
        EVENT_VIDEO_COMPLETE_WATCHING("event_videoCompleteWatching"),
        EVENT_VIDEO_CHANGE_RESOLUTION("event_videoChangeResolution"),
        EVENT_VIDEO_CHANGE_SUBTITLES("event_videoChangeSubtitles"),
        EVENT_SEARCH_ENGINE_SEARCH("event_searchEngineSearch"),
        EVENT_SEARCH_ENGINE_SEARCH_RESULT_LOADED("event_searchEngineSearchResultLoaded"),
        EVENT_SEARCH_ENGINE_FOUND_RESULT("event_searchEngineFoundResult"),
        EVENT_VIDEO_CHANGE_SCREEN_MODE("event_videoChangeScreenMode"),
        EVENT_SYSTEM_HAND_SHAKE("event_systemHandShake"),
        EVENT_VIDEO_CATEGORY_CLICK_OR_SWIPE("event_videoCategoryClickOrSwipe"),
        EVENT_VIDEO_CATEGORY_SELECT("event_videoCategorySelect"),
        EVENT_VIDEO_TIMELINE_ADJUST("event_videoTimelineAdjust"),
        EVENT_PROFILE_SET_HD_ONLY_IN_WIFI("event_profileSetHdOnlyInWifi"),
        EVENT_PROFILE_DOWNLOAD_VIDEO_ON_WIFI("event_profileDownloadVideoOnWifi"),
        EVENT_PROFILE_UPDATE_USER_PICTURE("event_profileUpdateUserPicture"),
        EVENT_NOTIFICATION_CLICK("event_notificationClick"),
        EVENT_TRAILER_WATCHING("event_trailerWatching"),
        EVENT_TAGGING_WATCHING("event_taggingWatching"),
        EVENT_REFERRER_INSTALLATION("event_referrerInstallation"),
        EVENT_REFERRER_SECTION("event_referrerSection"),
        EVENT_VIDEO_RELATED_CONTENT_CLICK("event_videoRelatedContentClick"),
        EVENT_VIDEO_RELATED_CLICK_THUMBNAIL("event_clickThumbnail"),
        EVENT_VIDEO_STOP("event_videoStop"),
        EVENT_VIDEO_START("event_videoStart"),
        EVENT_VIDEO_PLAYER_INIT("event_videoPlayerInit"),
        EVENT_VIDEO_LEAVE("event_videoLeave"),
        EVENT_SEARCH_ENGINE_SHOW_RESULT("event_searchEngineShowResult"),
        EVENT_VIDEO_CLICK_THUMBNAIL("event_videoClickThumbnail"),
        EVENT_VIDEO_BUFFERING("event_videoBuffering"),
        EVENT_VIDEO_PLAY("event_videoPlay"),
        EVENT_SYSATO_EVENT1("event_sysatoEvent1"),
        EVENT_SYSATO_EVENT2("event_sysatoEvent2"),
        EVENT_SYSATO_EVENT3("event_sysatoEvent3"),
        EVENT_SYSATO_EVENT4("event_sysatoEvent4"),
        EVENT_VIDEO_CATEGORY_CHANGE_GENRE("event_videoCategoryChangeGenre"),
        EVENT_VIDEO_CATEGORY_CHANGE_YEAR("event_videoCategoryChangeYear"),
        EVENT_VIDEO_CLICK_INFO("event_videoClickInfo"),
        EVENT_PROFILE_LOGIN("event_profileLogin"),
        EVENT_PROFILE_REGISTER("event_profileRegister"),
        EVENT_REFERRER_STORE_INSTALLATION("event_referrerStoreInstallation"),
        EVENT_VIDEO_READ_SYNOPSIS("event_videoReadSynopsis"),
        EVENT_VIDEO_READ_EPISODE_INFO("event_videoReadEpisodeInfo"),
        EVENT_PROFILE_SUBSCRIPTION_DETAIL("event_profileSubscriptionDetail"),
        EVENT_PROFILE_SUBSCRIPTION("event_profileSubscription"),
        EVENT_PROFILE_SUBSCRIPTION_BINDING("event_profileSubscriptionBinding"),
        EVENT_PROFILE_SUBSCRIPTION_UNBINDING_FAILURE("event_profileSubscriptionUnbindingFailure"),
        EVENT_PROFILE_SUBSCRIPTION_UNBINDING("event_profileSubscriptionUnbinding"),
        EVENT_PROFILE_SUBSCRIPTION_BINDING_FAILURE("event_profileSubscriptionBindingFailure"),
        EVENT_PROFILE_SUBSCRIPTION_INTEREST("event_profileSubscriptionInterest"),
        EVENT_VIDEO_SUBSCRIPTION_INTEREST("event_videoSubscriptionInterest"),
        EVENT_PROFILE_SUBSCRIPTION_INIT("event_profileSubscriptionInit"),
        EVENT_PROFILE_LOGIN_FAILURE("event_profileLoginFailure"),
        EVENT_PROFILE_REGISTER_FAILURE("event_profileRegisterFailure"),
        EVENT_SYSTEM_SCREEN_EXIT("event_systemScreenExit"),
        EVENT_REFERRER_LEADIN("event_referrerLeadin"),
        EVENT_VIDEO_RESUME("event_videoResume"),
        EVENT_VIDEO_FIRST_QUARTILE("event_videoFirstQuartile"),
        EVENT_VIDEO_MIDPOINT("event_videoMidpoint"),
        EVENT_VIDEO_THIRD_QUARTILE("event_videoThirdQuartile"),
        EVENT_PROFILE_SUBSCRIPTION_ERROR("event_profileSubscriptionError"),
        EVENT_HEATMAP_CLICK("event_heatmapClick"),
        EVENT_BUTTON_CLICK("event_buttonClick"),
        EVENT_PROFILE_SUBSCRIPTION_CONFIRMATION("event_profileSubscriptionConfirmation"),
        EVENT_MESSAGE_BOX_APPEAR("event_messageBoxAppear"),
        EVENT_MESSAGE_BOX_CONFIRM("event_messageBoxConfirm"),
        EVENT_MESSAGE_BOX_CANCEL("event_messageBoxCancel"),
        EVENT_SYSTEM_ERROR("event_systemError"),
        TIMING_EVENT_VIDEO_DOWNLOAD_COMPLETE("timing_event_videoDownloadComplete"),
        EVENT_DISPLAY_AD_CLOSED("event_displayAdClosed"),
        EVENT_DISPLAY_AD_LEFTAPPLICATION("event_displayAdLeftapplication"),
        EVENT_DISPLAY_AD_FAILEDTOLOAD("event_displayAdFailedtoload"),
        EVENT_DISPLAY_AD_LOADED("event_displayAdLoaded"),
        EVENT_DISPLAY_AD_OPENED("event_displayAdOpened"),
        EVENT_DISPLAY_AD_INIT("event_displayAdInit"),
        EVENT_VAST_AD_LOADED("event_vastAdLoaded"),
        EVENT_VAST_AD_CONTENT_PAUSE_REQUESTED("event_vastAdContentPauseRequested"),
        EVENT_VAST_AD_STARTED("event_vastAdStarted"),
        EVENT_VAST_AD_SKIPPED("event_vastAdSkipped"),
        EVENT_VAST_AD_COMPLETED("event_vastAdCompleted"),
        EVENT_VAST_AD_CONTENT_RESUME_REQUESTED("event_vastAdContentResumeRequested"),
        EVENT_VAST_AD_THIRD_QUARTILE("event_vastAdThirdQuartile"),
        EVENT_VAST_AD_RESUMED("event_vastAdResumed"),
        EVENT_VAST_AD_PAUSED("event_vastAdPaused"),
        EVENT_VAST_AD_MIDPOINT("event_vastAdMidpoint"),
        EVENT_VAST_AD_FIRST_QUARTILE("event_vastAdFirstQuartile"),
        EVENT_VAST_AD_CLICKED("event_vastAdClicked"),
        EVENT_VAST_AD_ALL_ADS_COMPLETED("event_vastAdAllAdsCompleted"),
        EVENT_VAST_AD_SCREEN_CLICK("event_vastAdScreenClick"),
        EVENT_VAST_AD_INIT("event_vastAdInit"),
        EVENT_VAST_AD_FAILED("event_vastAdFailed"),
        EVENT_VAST_AD_UNAVAILABLE("event_vastAdUnavailable"),
        EVENT_VAST_AD_RESPONSE("event_vastAdResponse"),
        EVENT_CUSTOM_EVENT("event_customEvent"),
        SOCIAL_INTERACTION_SHARE_VIDEO_TO_SOCIAL_NETWORK("social_interaction_shareVideoToSocialNetwork"),
        CLICK_SHARE("click_share"),
        EVENT_VIDEO_YOU_MAY_ALSO_LIKE("event_videoYouMayAlsoLike"),

        EVENT_SPHERE_MOVEMENT("event_sphereMovement"),

        EVENT_TOGGLE_SWITCH("event_toggleSwitch"),
        EVENT_GET_APPFLYER_ID("event_getAppsflyerID"),
        EVENT_GESTURE_MOVEMENT("event_gestureMovement"),
        SCREEN_PUSH_AD("screen_pushAd"),
        EVENT_DEEPLINK_UTM("event_deeplinkUTM"),
        SCREEN_TV_UPGRADE_POPUP("screen_tvUpgradePopup"),
        EVENT_SCREEN("event_screen"),
        EVENT_PLAYER_CRASHED("event_playerCrashed"),
        SCREEN_MAINTENANCE("screen_maintenance"),
        SCREEN_CHANNELS("screen_channels"),
        SCREEN_SHORTS("screen_shorts");

        private String value;

        EventType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
