package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

/**
 * Each public screen method follows the same order: build the hit, get a tracker keyed by a name
 * and the global USER_ID, push, record event history, and only then store the new SCREEN_NAME
 * globally. Anything read during the push therefore still sees the previous screen's name.
 */
public class TrackingEventFacade {
    /**
     * This is handed to a new TrackerFactory on every call. It stays null when the no-argument
     * constructor is used.
     */
    private Context context;

    /**
     * Construct the facade without a context
     */
    public TrackingEventFacade() {
        this(null);
    }

    /**
     * Screen View: Member Center Screen
     */
    public void screen_memberCenter(){
        // Every exception is logged and swallowed, so tracking never reaches the caller. If a step
        // fails before addHistory, neither the history nor the global SCREEN_NAME is updated for
        // this screen.
        try {
            Screen screenEnum = Screen.MEMBER_CENTER;
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            // USER_ID is read fresh on every call, so a login or logout between two screens
            // changes which user the next hit is tracked under.
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_MEMBER_CENTER);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
        } catch (Exception e) {
            // This tag is shared by every handler in this class. Filtering the log by it shows all
            // swallowed tracking failures together.
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: No Connection Screen
     */
    public void screen_noConnectionScreen(String errorCode, String errorMessage){
        try {
            Screen screenEnum = Screen.NO_CONNECTION_SCREEN;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            // The error code and message go only on this hit's variables, not the globals, so
            // later screens do not inherit them. They must be added before pushScreenView to be
            // sent.
            customVariables.addDimension(Dimension.ERROR_CODE, errorCode);
            customVariables.addDimension(Dimension.ERROR_MESSAGE, errorMessage);

            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_NO_CONNECTION_SCREEN);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
    
    /**
     * Screen View: on-boarding screen with the given screen name
     * 
     * @param screenName
     */
    public void screen_onBoarding(String screenName){
        try {
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            // The tracker is named after the caller's string rather than a Screen value. This is
            // the only screen method that records no event history entry.
            Tracker tracker = trkFactory.getTracker(screenName, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenName);
            // Renew Screen Session ID
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Privacy Screen
     */
    public void screen_privacy(){
        try {
            Screen screenEnum = Screen.PRIVACY;
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_PRIVACY);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            //Renew Screen Session ID
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Push Ad Screen
     */
    public void screen_pushAd(){
        try {
            Screen screenEnum = Screen.PUSH_NOTIFICATION;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            // The lead-in referrer is copied from the globals onto this hit. The global value is
            // left in place for later screens.
            String pushAd_leadIn = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.LEAD_IN_REFERRER);
            customVariables.addDimension(GlobalDimension.LEAD_IN_REFERRER, pushAd_leadIn);
            
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_PUSH_AD);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            //Renew Screen Session ID
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Register By Email Screen
     */
    public void screen_registerByEmail(){
        try {
            Screen screenEnum = Screen.REGISTER_BY_EMAIL;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            // These three values come from the globals and are copied onto the hit before the
            // push. Whoever sets them must do so before this method runs.
            String screenReferrer = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SCREEN_REFERRER);
            customVariables.addDimension(Dimension.SCREEN_REFERRER, screenReferrer);
            String partner_trigger_point = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT);
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, partner_trigger_point);
            String partner_trigger_action = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_ACTION);
            customVariables.addDimension(Dimension.PARTNER_TRIGGER_ACTION, partner_trigger_action);
            
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_REGISTER_BY_EMAIL);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            //Renew Screen Session ID
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Search Screen
     */
    public void screen_search(){
        try {
            // The history is cleared before this screen's entry is added, so whatever clearUp
            // discards never includes the SEARCH entry itself.
            BasicTracker.getEventHistory().clearUp();
            Screen screenEnum = Screen.SEARCH;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            String screenMetaData = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SCREEN_META_DATA);
            customVariables.addDimension(Dimension.SCREEN_META_DATA, screenMetaData);
            
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SEARCH);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            //Renew Screen Session ID
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    /*
     * Screen View: Search-tag Screen
     */
    public void screen_searchTag(){
        try {
            Screen screenEnum = Screen.SEARCH_TAG;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();

            // EPISODE_TAG must already be in the globals. This method only forwards it onto the
            // hit.
            String episodeTag = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.EPISODE_TAG);
            customVariables.addDimension(Dimension.EPISODE_TAG, episodeTag);

            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SEARCH_TAG);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());

        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Share Screen
     */
    public void screen_share(){
        try {
            Screen screenEnum = Screen.SHARE;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            // The video player dimensions are copied even though this is not a player screen, so
            // the share hit carries the video being shared.
            this.addVideoPlayerParams(customVariables);
            
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHARE);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Screen View: Shorts Screen
     */
    public void screen_shortsBrowse(){
        try {
            Screen screenEnum = Screen.SHORTS_BROWSE;
            // The shorts screens never call getCustomVariables before pushing. They all record the
            // same SCREEN_SHORTS history entry, so the history cannot tell one shorts screen from
            // another.
            ScreenView screen = new ScreenView();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHORTS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_shortsCategory(){
        try {
            Screen screenEnum = Screen.SHORTS_CATEGORY;
            ScreenView screen = new ScreenView();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHORTS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_shortsForYou(){
        try {
            Screen screenEnum = Screen.SHORTS_FOR_YOU;
            ScreenView screen = new ScreenView();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHORTS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_shortsListing(){
        try {
            Screen screenEnum = Screen.SHORTS_LISTING;
            ScreenView screen = new ScreenView();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHORTS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * The caller builds the ScreenView with its own dimensions, and it is pushed as given. If
     * screen is null, the exception is logged and no history or SCREEN_NAME update happens.
     */
    public void screen_shortsPlayer(ScreenView screen){
        try {
            Screen screenEnum = Screen.SHORTS_PLAYER;
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHORTS);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
    /**
     * Screen View: Infoline Screen
     */
    public void screen_showInfoline(){
        try {
            Screen screenEnum = Screen.SHOW_INFOLINE;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            this.addVideoPlayerParams(customVariables);
            
            // Both infoline values are read from the globals. They have to be set before this
            // screen is tracked, or the hit carries whatever the globals hold for those keys.
            customVariables.addDimension(Dimension.INFOLINE_ARTICLE_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_ARTICLE_ID));
            customVariables.addDimension(Dimension.INFOLINE_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_TITLE));
            
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_SHOW_INFOLINE);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Screen View: check ScreenEnum name is unique
     */
    public void screen_test(){
        // There is no try/catch here, so exceptions reach the caller. The session ID is renewed
        // before the push, unlike the other screen methods, which renew after it. This also uses
        // the Screen type from the constants package rather than the one used elsewhere in this
        // class.
        BasicTracker.renewScreenSessionID();
        com.obmemex.media.data.tracking.constants.Screen screenEnum = com.obmemex.media.data.tracking.constants.Screen.Test;
        ScreenView screen = new ScreenView();
        screen.getCustomVariables();
        TrackerFactory trkFactory = new TrackerFactory(context);
        Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        this.pushScreenView(tracker, screen);
    }
	
    /**
     * Screen View: Trailer Player Screen
     */
    public void screen_trailerPlayer(){
        try {
            // The history is cleared before the TRAILER_PLAYER entry is added.
            BasicTracker.getEventHistory().clearUp();
            Screen screenEnum = Screen.TRAILER_PLAYER;
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_TRAILER_PLAYER);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            // Renew Screen Session ID
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: TV Upgrade Popup Screen
     */
    public void screen_tvUpgradePopup() {
        try {
            // The history is cleared before the TV_UPGRADE_POPUP entry is added.
            BasicTracker.getEventHistory().clearUp();
            Screen screenEnum = Screen.TV_UPGRADE_POPUP;
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_TV_UPGRADE_POPUP);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            
            // Renew Screen Session ID
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: TV Upgrade Error Dialog
     */
    public void screen_tvUpgradeErrorDialog() {
        try {
            ScreenView screen = new ScreenView();
            CustomVariables customVariables = screen.getCustomVariables();
            // USER_ID is put on the hit's own variables as well as being used to pick the tracker.
            customVariables.addDimension(GlobalDimension.USER_ID, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.SCREEN_META_DATA, "TV Upgrade P+ Failure");
            TrackerFactory trkFactory = new TrackerFactory(context);
            // The tracker is named with a fixed string rather than a Screen value. The global
            // SCREEN_NAME is not updated, so the next screen still sees the one shown before this
            // dialog.
            Tracker tracker = trkFactory.getTracker("Miscellaneous - QR code scanner", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_LOGIN);
            // Renew Screen Session ID
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Video Player Screen
     */
    public void screen_videoPlayer(String param_screenReferred){
        try {
            Screen screenEnum = Screen.VIDEO_PLAYER;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            
            // Add Video player params to dto
            this.addVideoPlayerParams(customVariables);
            
            // The caller's referrer is written after addVideoPlayerParams, so it is the last value
            // set for SCREEN_REFERRER on this hit.
            customVariables.addDimension(Dimension.SCREEN_REFERRER, param_screenReferred);
            String leadInReferer = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.LEAD_IN_REFERRER);
            customVariables.addDimension(GlobalDimension.LEAD_IN_REFERRER, leadInReferer);
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_VIDEO_PLAYER);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
            //Renew Screen Session ID
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * This is reported under the fixed name "Video - Player" and records a custom event in the
     * history. It leaves SCREEN_NAME unchanged, so the current screen stays as it was.
     */
    public void screen_ymalVodLoaded() {
        try {
            ScreenView screen = new ScreenView();
            CustomVariables customVariables = screen.getCustomVariables();


            // Get custom parameters from global custom variables...
            this.addVideoPlayerParams(customVariables);
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker  = trkFactory.getTracker("Video - Player",BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

            // Renew Screen Session ID
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));

        }

    }

    /**
     * Social Interaction: EVENT share video to social network
     */
    public void social_interaction_shareVideoToSocialNetwork(EnumConstant<String> _socialAction, String _socialNetwork, String videoTime){
        try {
            TrackerFactory trkFactory = new TrackerFactory(context);
            // The tracker is named after the social action's value, while the action sent on the
            // interaction is always the fixed "Share video".
            Tracker tracker = trkFactory.getTracker(_socialAction.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            SocialInteraction socialInteraction = new SocialInteraction();
            socialInteraction.setSocialNetwork(_socialNetwork);
            socialInteraction.setSocialAction("Share video");
            // This is built by string concatenation, so a missing value shows up as the text
            // "null". For example, series "A" and episode "3" give "A (3)".
            socialInteraction.setSocialTarget(
                                                BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) +
                                                " ("+
                                                BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) +
                                                ")"
                                              );
            
            CustomVariables customVariables = socialInteraction.getCustomVariables();

            // Add Video player params to dto
            this.addVideoPlayerParams(customVariables);
            
            // The video time is added after the player params, so this call's value is the last
            // one written for VIDEO_TIME.
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
            // History is only recorded after the interaction is pushed. A failed push leaves no
            // history entry.
            this.pushSocialInteractions(tracker, socialInteraction);
            BasicTracker.getEventHistory().addHistory(EventType.SOCIAL_INTERACTION_SHARE_VIDEO_TO_SOCIAL_NETWORK);
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
    
    /**
     * Social Interaction: call this method check socialNetwork name is unique
     */

    public void social_interaction_test(EnumConstant<String> _screenName, String _socialNetwork){
      // There is no try/catch here, so any failure is thrown to the caller.
      TrackerFactory trkFactory = new TrackerFactory(context);
      Tracker tracker = trkFactory.getTracker(_screenName.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
      SocialInteraction socialInteraction = new SocialInteraction();
      socialInteraction.setSocialNetwork(_socialNetwork);
      socialInteraction.setSocialAction("Testing timing event");
      socialInteraction.getCustomVariables();
      this.pushSocialInteractions(tracker, socialInteraction);
    }
    
    /**
     * Timing Event: call this method check TimingName is unique
     **/

    public void timing_event_test(EnumConstant<String> _screenName,String _value) {
        // There is no try/catch here, so failures reach the caller.
        TrackerFactory trkFactory = new TrackerFactory(context);
        Tracker tracker = trkFactory.getTracker(_screenName.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        // Create a timing event instance
        TimingEvent timingEvent = tracker.createTimingEvent();
        timingEvent.setCategory("Testing");
        timingEvent.setName("Testing timing event");
        // This parses the string as a Double. "12.5" gives 12.5. Non-numeric text throws
        // NumberFormatException and null throws NullPointerException, both reaching the caller
        // before anything is pushed.
        timingEvent.setValue(new Double(_value));
        
        timingEvent.getCustomVariables();
        
        // push timing event
        this.pushTimingEvent(tracker, timingEvent);
    }
    
    /**
     * Add global parameters into customVariable 
     * 
     * @param _customVariables
     * @param _key
     */
    private void addGlobalParamByDimensionKey(CustomVariables _customVariables, GlobalDimension _key) {
        // This copies the current global value for the key onto the hit's variables. The globals
        // are only read here.
        _customVariables.addDimension(_key, getGlobalValueByDimensionKey(_key));
    }
    
    public static String getGlobalValueByDimensionKey(Dimension key) {
        // This reads from the single global store shared by every tracking call, so the result
        // reflects whatever was written most recently from anywhere.
        return BasicTracker.getGlobalCustomVariables().getDimension(key);
    }
}
