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

/**
 * Each public method sends one tracking event or screen view. It builds a new tracker for the
 * given screen and the USER_ID global dimension as it stands at call time. Any exception is logged
 * under "PCCW tracking" and swallowed, so a tracking failure never reaches the caller; event_test
 * is the one exception to this. Event history is recorded only after the push returns, so a failed
 * push leaves no history entry.
 */
public class TrackingEventFacade {

    //partner id
    private static String partnerId = "NULL";
    //partner name
    private static String partnerName = "NULL";
    /**
     * Passed to every TrackerFactory created by this facade.
     */
    private Context context;

	/**
	 * Always reports against the member center screen, whatever screen the user is on. Interactive
	 * flag, label and value are left at the Event defaults.
	 */
	public void event_smart_tv_upgrade(){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(Screen.MEMBER_CENTER.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Profile");
            e.setAction("Subscription Interest");
            e.getCustomVariables().addDimension(Dimension.ENTRY_POINT, "MEMBER_CENTER_CONNECT_TV");
            pushEvent(t, e);

            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_sphereMovement(EnumConstant<String> trackingScreen, String Category, String action, String label){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory(Category);
            e.setAction(action);
            e.setIsInteractive(true);
            // Concatenating with "" turns a null label into the four-character text "null", so the
            // label is never a null reference.
            e.setLabel(label + "");
            e.setValue(null);

            e.getCustomVariables();

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SPHERE_MOVEMENT);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

        /**
         * Sends a screen view rather than an Event, then updates global screen state.
         */
        public void event_subscription_page(String trackingScreen) {
            Tracker t = null;
            ScreenView e = null;
            try {

                e = new ScreenView();
                TrackerFactory trackerFactory = new TrackerFactory(context);
                t = trackerFactory.getTracker(trackingScreen,
                        BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
                CustomVariables customVariableDict = e.getCustomVariables();
                // Both PLAN_NAME and PARTNER_NAME take partnerName here.
                customVariableDict.addDimension(Dimension.PLAN_NAME, partnerName);
                customVariableDict.addDimension(Dimension.PARTNER_ID, partnerId);
                customVariableDict.addDimension(Dimension.PARTNER_NAME, partnerName);
                // Copies the current global entry point onto this screen view, so the value sent
                // is whatever was stored before this call.
                customVariableDict.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));

                pushScreenView(t, e);
                BasicTracker.getEventHistory().addHistory(EventType.SCREEN);
                // These last three steps run only if the push succeeded. If anything earlier
                // throws, the global screen name and screen session are left as they were.
                // SCREEN_NAME is updated after the push, so the screen view itself is sent with
                // the tracker built from the trackingScreen argument.
                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, trackingScreen);
                BasicTracker.renewScreenSessionID(true);
            } catch (Exception err) {
                Log.e("PCCW tracking", Log.getStackTraceString(err));
            }
        }

	public void event_subtitle_disable_click(){

    }

	public void event_systemError(EnumConstant<String> trackingScreen){

    }

	/**
	 * Periodic playback heartbeat, flagged non-interactive because the user did not trigger it.
	 */
	public void event_systemHandShake(EnumConstant<String> trackingScreen, String videoTime){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video");
            e.setAction("Heartbeat");
            e.setIsInteractive(false);
            // Label is series name and episode joined by an underscore, for example "Drama" and
            // "12" give "Drama_12". Unset globals concatenate as "null", giving "null_null".
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + "_" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE));
            e.setValue(null);



            CustomVariables customVariableDict = e.getCustomVariables();
            {
                // Player parameters go in before VIDEO_TIME, which is taken from the caller rather
                // than from global state.
                addVideoPlayerParams(customVariableDict);
                customVariableDict.addDimension(Dimension.VIDEO_TIME, videoTime);


            }
            pushEvent(t, e);

            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSTEM_HAND_SHAKE);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_systemScreenExit(EnumConstant<String> trackingScreen, String videoTime){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("System");
            e.setAction("Screen exit");
            e.setIsInteractive(true);
            // A null videoTime is sent as the text "null".
            e.setLabel(videoTime + "");
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            {
                // Both partner trigger dimensions are read from global state at exit time, so they
                // reflect whatever was stored last.
                customVariableDict.addDimension(Dimension.PARTNER_TRIGGER_POINT,
                        BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
                customVariableDict.addDimension(Dimension.PARTNER_TRIGGER_ACTION,
                        BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_ACTION));
            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSTEM_SCREEN_EXIT);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_tag_curated(EnumConstant<String> trackingScreen, String screenMetadata){
        Tracker t = null;
        ScreenView e = null;
        try {

            // Custom variables are filled on the ScreenView before it is pushed. The tracker is
            // created in between, which does not affect them.
            e = new ScreenView();
            CustomVariables customVariableDict = e.getCustomVariables();
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariableDict.addDimension(Dimension.SCREEN_META_DATA, screenMetadata);

            pushScreenView(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Nothing here is inside a try block, so an exception from the factory or the push propagates
	 * to the caller. No event history is recorded for this event.
	 */
	public void event_test(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;

            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Testing");
            e.setAction("Test event");

            e.getCustomVariables();

            pushEvent(t, e);

    }

	public void event_timeshift_complete(){

    }

	public void event_toggleSwitch(EnumConstant<String> trackingScreen,String category,String action,String status){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory(category);
            e.setAction(action);
            e.setIsInteractive(true);
            // The switch status is sent as the label; a null status becomes the text "null".
            e.setLabel(status+"");
            e.setValue(null);

            e.getCustomVariables();


            pushEvent(t, e);

            BasicTracker.getEventHistory().addHistory(EventType.EVENT_TOGGLE_SWITCH);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Takes the screen as a plain string, not an EnumConstant, and passes it to the factory
	 * unchanged.
	 */
	public void event_trigger_point_login(String trackingScreen, String triggerPoint){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen,
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Universal Login");
            e.setAction("Registration Login Interest");
            // The trigger point is sent both as the label and as the REGISTRATION_LOGIN_ENTRY
            // dimension.
            e.setLabel(triggerPoint);
            e.getCustomVariables().addDimension(Dimension.REGISTRATION_LOGIN_ENTRY, triggerPoint);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Clicked is the only VAST ad event marked interactive; started, completed and failed are not.
	 */
	public void event_vastAdClicked(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("VAST Ad");
            e.setAction("Clicked");
            e.setIsInteractive(true);
            // The label is the global AD_ID read at call time; if it is unset, the text "null" is
            // sent.
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_ID) + "");
            e.setValue(null);
            CustomVariables customVariableDict = e.getCustomVariables();
            // Video player parameters are added first and ad parameters second. The same order is
            // used in every VAST ad event.
            addVideoPlayerParams(customVariableDict);
            addADParams(customVariableDict);
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_CLICKED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_vastAdCompleted(EnumConstant<String> trackingScreen, String adLoadTime){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("VAST Ad");
            e.setAction("Completed");
            e.setIsInteractive(false);
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_ID) + "");
            e.setValue(null);
            CustomVariables customVariableDict = e.getCustomVariables();
            addVideoPlayerParams(customVariableDict);
            addADParams(customVariableDict);
            // Load time comes from the caller and is added after the helper parameters.
            customVariableDict.addDimension(Dimension.VIDEO_AD_LOAD_TIME, adLoadTime);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_COMPLETED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_vastAdFailed(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("VAST Ad");
            e.setAction("Failed");
            e.setIsInteractive(false);
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_ID) + "");
            e.setValue(null);
            CustomVariables customVariableDict = e.getCustomVariables();
            addVideoPlayerParams(customVariableDict);
            addADParams(customVariableDict);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_FAILED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_vastAdInit(EnumConstant<String> trackingScreen){

    }

	public void event_vastAdLoaded(EnumConstant<String> trackingScreen){

    }

	public void event_vastAdPaused(EnumConstant<String> trackingScreen){

    }

	public void event_vastAdResponse(EnumConstant<String> trackingScreen){

    }

	public void event_vastAdResumed(EnumConstant<String> trackingScreen){

    }

	public void event_vastAdScreenClick(EnumConstant<String> trackingScreen,String ip,String ps){

    }

	public void event_vastAdSkipped(EnumConstant<String> trackingScreen){

    }

	/**
	 * Same shape as event_vastAdCompleted, with only the action text and the history type
	 * differing.
	 */
	public void event_vastAdStarted(EnumConstant<String> trackingScreen,String adloadtime){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("VAST Ad");
            e.setAction("Started");
            e.setIsInteractive(false);
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_ID) + "");
            e.setValue(null);
            CustomVariables customVariableDict = e.getCustomVariables();
            addVideoPlayerParams(customVariableDict);
            addADParams(customVariableDict);
            customVariableDict.addDimension(Dimension.VIDEO_AD_LOAD_TIME, adloadtime);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_STARTED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_vastAdUnavailable(EnumConstant<String> trackingScreen){

    }

	/**
	 * Unlike most events here, the video identity comes from the arguments rather than from global
	 * dimensions.
	 */
	public void event_videoBookmark(EnumConstant<String> trackingScreen, String seriesName,String productid,String episodeTitle,String thumbnail,String premiumOnly){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video");
            e.setAction("Bookmark");
            e.setIsInteractive(true);
            // Label format is "series (episode)", for example "Drama" and "Ep 3" give "Drama (Ep
            // 3)". Null parts appear as "null".
            e.setLabel(seriesName+" ("+episodeTitle+")");
            e.setValue(null);


            CustomVariables customVariableDict = e.getCustomVariables();
            {
                // Player parameters are added first, then the explicit video dimensions from the
                // arguments.
                addVideoPlayerParams(customVariableDict);
                customVariableDict.addDimension(Dimension.VIDEO_SERIES_NAME, seriesName);
                customVariableDict.addDimension(Dimension.VIDEO_PRODUCT_ID, productid);
                customVariableDict.addDimension(Dimension.VIDEO_PRODUCT_EPISODE, episodeTitle);
                customVariableDict.addDimension(Dimension.EPISODE_THUMBNAIL_URL, thumbnail);
                customVariableDict.addDimension(Dimension.PREMIUM_ONLY, premiumOnly);
            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_BOOKMARK);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_videoCategoryChangeGenre(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video category");
            e.setAction("Change genre");
            e.setIsInteractive(true);
            // Here the label is a real null, unlike the + "" pattern used elsewhere, which would
            // send the text "null".
            e.setLabel(null);
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            // The same four category dimensions are copied from global state in all three category
            // events, so the values must be stored globally before the call.
            customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_NAME, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_NAME));						customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_ID));						customVariableDict.addDimension(Dimension.CATEGORY_GENRE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_GENRE));						customVariableDict.addDimension(Dimension.CATEGORY_YEAR, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_YEAR));		
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_CHANGE_GENRE);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_videoCategoryChangeYear(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video category");
            e.setAction("Change year");
            e.setIsInteractive(true);
            e.setLabel(null);
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_NAME, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_NAME));						customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_ID));						customVariableDict.addDimension(Dimension.CATEGORY_GENRE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_GENRE));						customVariableDict.addDimension(Dimension.CATEGORY_YEAR, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_YEAR));		
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_CHANGE_YEAR);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_videoCategoryClickOrSwipe(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video category");
            e.setAction("click or swipe");
            e.setIsInteractive(true);
            // The category name is used both as the label and as a dimension. When it is unset,
            // the label becomes the text "null" while the dimension gets whatever getDimension
            // returned.
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_NAME)+"");
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_NAME, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_NAME));						customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_ID));						customVariableDict.addDimension(Dimension.CATEGORY_GENRE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_GENRE));						customVariableDict.addDimension(Dimension.CATEGORY_YEAR, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_YEAR));		
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_CLICK_OR_SWIPE);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_videoCategorySelect(EnumConstant<String> trackingScreen){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video category");
            e.setAction("select");
            e.setIsInteractive(true);
            // Label is built from global series and episode, for example "Drama (Ep 3)". When both
            // are unset it is "null (null)".
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)+" ("+BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE)+")");
            e.setValue(null);



            CustomVariables customVariableDict = e.getCustomVariables();
            {
                addVideoPlayerParams(customVariableDict);
                // The grid position is read from global state, so it must be stored before this
                // call.
                customVariableDict.addDimension(Dimension.GRID_POSITION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION));
            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_SELECT);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	public void event_videoChangeNetwork(EnumConstant<String> trackingScreen,String videoTime){
        Tracker t = null;
        Event e = null;
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            t = trackerFactory.getTracker(trackingScreen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            e = new Event();
            e.setCategory("Video");
            e.setAction("Change Network Mode");
            e.setIsInteractive(true);
            // Same "series (episode)" label built from globals as in event_videoCategorySelect.
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)+" ("+BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE)+")");
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            {
                addVideoPlayerParams(customVariableDict);
                // The video time argument is sent as given, without the + "" conversion used for
                // labels.
                customVariableDict.addDimension(Dimension.VIDEO_TIME, videoTime);

            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_RESOLUTION);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }
}
