package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;
import java.util.Map;
import java.util.Set;

/**
 * Every public method catches any Exception and only logs it, so a tracking failure never reaches
 * the caller. A failure partway through skips the rest of that method's steps. For example, a
 * failed push leaves the event history and the global screen name unchanged.
 */
public class TrackingEventFacade {
    private Context context;

    /**
     * The tracker is keyed by the screen the caller passes in, while event_video_stream always
     * uses the video player screen.
     */
    public void event_video_play(EnumConstant<String> screen, String videoAdStatus, String videoLoadTime) {
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Play");
            // The label joins series name and episode as "series (episode)". For example, series
            // "Alpha" and episode "3" give "Alpha (3)". Missing values still produce a label,
            // because string concatenation turns null into "null".
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " " +
                    "(" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            CustomVariables customVariables = event.getCustomVariables();
            addVideoPlayerParams(customVariables);
            // The ad status and ad load time are added after the shared player parameters from
            // addVideoPlayerParams.
            customVariables.addDimension(Dimension.VIDEO_AD_STATUS, videoAdStatus);
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, videoLoadTime);
            pushEvent(tracker, event);
            //save event to history
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_quality_change_click() {
    }

    /**
     * The tracker is always built for Screen.VIDEO_PLAYER, whatever screen is showing.
     */
    public void event_video_stream(String videoAdStatus, String videoLoadTime) {
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            Tracker tracker = trackerFactory.getTracker(Screen.VIDEO_PLAYER.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Stream");
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " " +
                    "(" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            CustomVariables customVariables = event.getCustomVariables();
            addVideoPlayerParams(customVariables);
            customVariables.addDimension(Dimension.VIDEO_AD_STATUS, videoAdStatus);
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, videoLoadTime);
            pushEvent(tracker, event);
            //save event to history
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * This uses a fixed screen name and a fixed SCREEN_META_DATA value. It records the generic
     * EVENT_SCREEN entry, and neither updates SCREEN_NAME nor renews the screen session.
     */
    public void nKickoff1() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker("Premiums - Pop-up", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            // The dimension lives on the screen view, so it only has to be added before
            // pushScreenView; its order relative to getTracker does not matter.
            customVariables.addDimension(Dimension.SCREEN_META_DATA, "Device Limit");

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * No label is set, so only the error code and message describe the failure.
     */
    public void network_request_fail(String screen, String errorCode, String errorMessage) {
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            Tracker tracker = trackerFactory.getTracker(screen, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Network");
            event.setAction("Request Fail");
            CustomVariables customVariables = event.getCustomVariables();
            customVariables.addDimension(Dimension.ERROR_CODE, errorCode);
            customVariables.addDimension(Dimension.ERROR_MESSAGE, errorMessage);
            pushEvent(tracker, event);
            //save event to history
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Only the six keys tested below are copied, and the match is exact and case-sensitive; any
     * other key is ignored. A null or empty map still pushes the event, with no extra dimensions.
     */
    public void pushCustomEventWithGlobalParams(String screen, String category, String action, String label, Map<String, Object> dimensions) {
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            Tracker tracker = trackerFactory.getTracker(screen, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory(category);
            event.setAction(action);
            event.setLabel(label);
            CustomVariables customVariables = event.getCustomVariables();
            if(dimensions!=null && !dimensions.isEmpty()) {
                Set<String> keys = dimensions.keySet();
                // A null key makes key.equals throw, and the catch below then drops the whole
                // event along with its history entry.
                for(String key:keys) {
                    if(key.equals("subscription_payment_method")){
                        // Each value is cast to String, so a non-String value under a known key
                        // throws ClassCastException. The event is then never pushed, even if other
                        // keys were already copied.
                        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD,(String) dimensions.get(key));
                    }
                    if(key.equals("subscription_sku")){
                        customVariables.addDimension(Dimension.SUBSCRIPTION_SKU,(String) dimensions.get(key));
                    }
                    if(key.equals("subscription_plan_code")){
                        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE,(String) dimensions.get(key));
                    }
                    if(key.equals("user_id")){
                        // user_id and account_type are written into this event's own variables
                        // under the global keys. The shared global set is not changed here.
                        customVariables.addDimension(GlobalDimension.USER_ID,(String) dimensions.get(key));
                    }

                    if(key.equals("user_type")){
                        customVariables.addDimension(Dimension.USER_TYPE,(String) dimensions.get(key));
                    }

                    if(key.equals("account_type")){
                        customVariables.addDimension(GlobalDimension.ACCOUNT_TYPE,(String) dimensions.get(key));
                    }
                }
            }
            pushEvent(tracker, event);
            //save event to history
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_TNC() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.TNC.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_TNC);
            // SCREEN_NAME is updated only after the push, so this view goes out while the global
            // still holds the previous screen's name. Only later events see this screen as
            // current.
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.TNC.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_aisDeepLinkSubscription() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // PARTNER_TRIGGER_POINT is copied from the global variables, so it must be set there
            // before this screen is reported.
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.SCREEN_AIS_DEEP_LINK_SUBSCRIPTION.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_AIS_DEEP_LINK_SUBSCRIPTION);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.SCREEN_AIS_DEEP_LINK_SUBSCRIPTION.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_aisHardBundleSubscription() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // PARTNER_TRIGGER_POINT is taken from the global variables, as on the deep-link
            // subscription screen.
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Unlike most screens, bookmark does not renew the screen session.
     */
    public void screen_bookmark() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.BOOKMARK.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_BOOKMARK);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.BOOKMARK.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_category() {
        try {
            // The history is cleared before this screen's entry is added, so afterwards it holds
            // only this screen.
            BasicTracker.getEventHistory().clearUp();
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.CATEGORY.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_CATEGORY);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.CATEGORY.getValue());
            // Home, category, introduction and channels pass true to renewScreenSessionID. The
            // other screens pass false, and bookmark, history, login, maintenance and the
            // download-and-bookmark popup do not call it at all.
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_disclaimer() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.DISCLAIMER.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_DISCLAIMER);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.DISCLAIMER.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_download() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // The download count is copied from the global variables at call time, so it has to be
            // stored there first.
            customVariables.addDimension(Dimension.NUMBER_OF_DOWNLOAD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.NUMBER_OF_DOWNLOAD));
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.DOWNLOAD.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_DOWNLOAD);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.DOWNLOAD.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }

    }

    /**
     * The popup becomes the global screen name but does not renew the screen session.
     */
    public void screen_downloadAndBookmarkPopup() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.DOWNLOAD_AND_BOOKMARK_POPUP.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_DOWNLOAD_AND_BOOKMARK_POPUP);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.DOWNLOAD_AND_BOOKMARK_POPUP.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_facebookLogin() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.FACEBOOK_LOGIN.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_FACEBOOK_LOGIN);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.FACEBOOK_LOGIN.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * History becomes the global screen name without a session renewal.
     */
    public void screen_history() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.HISTORY.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_HISTORY);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.HISTORY.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_home() {
        try {
            // Clearing comes first so the entry added after the push is the only one left in the
            // history.
            BasicTracker.getEventHistory().clearUp();
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.HOME.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_HOME);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.HOME.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_homeShowAll() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // The grid identifier, position and title are copied from the global variables when
            // the call is made. They must be set there before this method runs, or the view
            // carries whatever the globals last held.
            customVariables.addDimension(Dimension.GRID_POSITION_IDENTIFIER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION_IDENTIFIER));
            customVariables.addDimension(Dimension.GRID_POSITION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION));
            customVariables.addDimension(Dimension.GRID_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_TITLE));
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.HOME_SHOW_ALL.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_HOME_SHOW_ALL);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.HOME_SHOW_ALL.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }


    public void screen_introduction() {
        try {
            // The history is cleared before anything else, as on home and category, so this screen
            // starts a fresh history.
            BasicTracker.getEventHistory().clearUp();
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.INTRODUCTION.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_INTRODUCTION);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.INTRODUCTION.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * This reports under Screen.CHANNELS with the matching history type and sends no screen-level
     * dimensions.
     */
    public void screen_liveTv() {
        try {
            ScreenView screenView = new ScreenView();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.CHANNELS.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_CHANNELS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.CHANNELS.getValue());

            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_login() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // The referrer and partner trigger values are read from the global variables at call
            // time, so they must be set there before the login screen is reported.
            customVariables.addDimension(Dimension.SCREEN_REFERRER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SCREEN_REFERRER));
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_ACTION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_ACTION));
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.LOGIN.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_LOGIN);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.LOGIN.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * This pushes under a fixed screen name and records the same SCREEN_LOGIN entry as
     * screen_login. It does not update SCREEN_NAME, so the global screen name stays on the
     * previous screen.
     */
    public void screen_loginSuccessToast(String userId, String isSubscriber, String isProductionMode) {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            // USER_ID is read from the global variables at call time.
            customVariables.addDimension(GlobalDimension.USER_ID, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.IS_NEW_USER, isSubscriber);
            // isSubscriber is stored under IS_NEW_USER and isProductionMode under
            // SCREEN_META_DATA.
            customVariables.addDimension(Dimension.SCREEN_META_DATA, isProductionMode);

            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker("Home - Successful Login", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_LOGIN);
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * The maintenance screen is recorded and becomes the global screen name, but the screen
     * session is not renewed.
     */
    public void screen_maintenance(String errorCode, String errorMessage) {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.MAINTENANCE.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            // The error dimensions sit on the screen view, so they only need to be in place before
            // the push.
            customVariables.addDimension(Dimension.ERROR_CODE,errorCode);
            customVariables.addDimension(Dimension.ERROR_MESSAGE,errorMessage);
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_MAINTENANCE);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.MAINTENANCE.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

}
