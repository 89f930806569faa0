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
 * Each non-empty method follows one pattern: build a tracker for a screen and the current global
 * user ID, fill an Event or ScreenView, push it, then record its type in the event history. Any
 * exception is caught and logged under "PCCW tracking", so a tracking failure never reaches the
 * caller.
 */
public class TrackingEventFacade {

	/**
	 * Every TrackerFactory in this class is built from this context.
	 */
	private Context context;


	/* Event methods */

	public void event_displayAdInit(String zone_id) {

	}

	public void event_displayAdLoaded(String zone_id) {

	}




	public void event_displayAdOpened(String zone_id) {

	}




	public void event_displayAdLeftapplication(String zone_id, double revenue) {

	}




	public void event_displayAdFailedtoload(String zone_id, String error_message) {

	}

	/**
	 * Reports interest in a subscription from the download list. The entry point is the fixed
	 * value "DOWNLOAD_LIST_LIMIT" rather than a caller-supplied one.
	 */
	public void event_download_list_upgrade() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.DOWNLOAD.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("Subscription Interest");
			event.getCustomVariables().addDimension(Dimension.ENTRY_POINT, "DOWNLOAD_LIST_LIMIT");
			// The push comes before the history entry, so if pushing throws, no history is
			// recorded for this event.
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_download_paused(EnumConstant<String> current_screen, DownloadBean db){

	}

	public void event_download_resumed(EnumConstant<String> current_screen, DownloadBean db){

	}


	/**
	 * Reports a deeplink open. The path goes into PAGE_FULL_PATH, and the global HTTP referrer is
	 * copied only when one is present.
	 */
	public void event_deeplinkUTM(EnumConstant<String> screen, String deeplink_path) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			CustomVariables variables = event.getCustomVariables();
			variables.addDimension(GlobalDimension.PAGE_FULL_PATH, deeplink_path);
			String httpReferrer = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.HTTP_REFERRER);
			// Both null and "" are skipped, so the event never carries an empty referrer
			// dimension.
			if (httpReferrer != null && !httpReferrer.isEmpty()) {
				variables.addDimension(GlobalDimension.HTTP_REFERRER, httpReferrer);
			}
			event.setCategory("Referrer");
			event.setAction("Deeplink");
			event.setLabel("");
			event.setValue(null);
			event.setIsInteractive(false);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_DEEPLINK_UTM);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	/**
	 * Always reported against the HOME screen, whichever screen is showing. The instance ID
	 * travels as the label.
	 */
	public void event_getFireBaseID(String firebaseInstanceID) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.HOME.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("Get Firebase ID");
			event.setIsInteractive(false);
			event.setLabel(firebaseInstanceID);
			event.setValue(null);


			// OS and device type are copied from the global variables at call time. A value set
			// globally after this call is not included.
			CustomVariables ev_customVariables = event.getCustomVariables();
			// OS
			ev_customVariables.addDimension(GlobalDimension.DEVICE_OS,
					BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_OS));
			// Device
			ev_customVariables.addDimension(GlobalDimension.DEVICE_TYPE,
					BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_TYPE));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	/**
	 * The Appsflyer ID is the label. It is logged under its own history type,
	 * EVENT_GET_APPFLYER_ID, not the generic custom event.
	 */
	public void event_getAppsflyerID(EnumConstant<String> screen, String appsflyerID) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("GetAppsflyerID");
			event.setLabel(appsflyerID);
			event.setValue(null);
			event.setIsInteractive(false);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_GET_APPFLYER_ID);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_download_retry(EnumConstant<String> current_screen, DownloadBean db){

	}

	public void event_download_deleted(DownloadBean db){

	}

	/**
	 * Category and action come from the caller, and the int value is sent as a double. Timeline
	 * bounds and duration are passed through as strings without checks.
	 */
	public void event_gestureMovement(EnumConstant<String> screen, String category, String action, int value, String timestamp_start, String timestamp_end, String episode_duration, boolean isLandScape) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory(category);
			event.setAction(action);
			event.setLabel("");
			event.setValue((double) value);
			event.setIsInteractive(true);
			CustomVariables variables = event.getCustomVariables();
			addVideoPlayerParams(variables);
			variables.addDimension(Dimension.VIDEO_TIMELINE_FROM, timestamp_start);
			variables.addDimension(Dimension.VIDEO_TIMELINE_TO, timestamp_end);
			// The argument is already a String, so this call resolves to String.valueOf(Object). A
			// null duration is therefore sent as the text "null", not as null.
			variables.addDimension(Dimension.EPISODE_DURATION, String.valueOf(episode_duration));
			// A global SCREEN_MODE, even an empty one, takes precedence. isLandScape is used only
			// when no global mode is set.
			if (BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SCREEN_MODE) != null) {
				variables.addDimension(Dimension.SCREEN_MODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SCREEN_MODE));
			} else {
				variables.addDimension(Dimension.SCREEN_MODE, isLandScape?"landscape": "portrait");
			}
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_GESTURE_MOVEMENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}


	/**
	 * The three message-box events differ only in action and history type. PARTNER_TRIGGER_POINT
	 * is copied from the global variables even when it is null.
	 */
	public void event_messageBoxAppear(EnumConstant<String> screen, String entrypoint) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Message Box");
			event.setAction("Appear");
			event.setIsInteractive(false);
			event.setLabel(null);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			variables.addDimension(Dimension.ENTRY_POINT, entrypoint);
			variables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_MESSAGE_BOX_APPEAR);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	public void event_messageBoxConfirm(EnumConstant<String> screen, String entrypoint) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Message Box");
			event.setAction("Confirm");
			event.setIsInteractive(false);
			event.setLabel(null);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			variables.addDimension(Dimension.ENTRY_POINT, entrypoint);
			variables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_MESSAGE_BOX_CONFIRM);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	public void event_messageBoxCancel(EnumConstant<String> screen, String entrypoint) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Message Box");
			event.setAction("Cancel");
			event.setIsInteractive(false);
			event.setLabel(null);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			variables.addDimension(Dimension.ENTRY_POINT, entrypoint);
			variables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_MESSAGE_BOX_CANCEL);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	/**
	 * Always reported against the VIDEO screen. No label, value or interactive flag is set here,
	 * so the Event's own defaults apply. Download details come from addDownloadParams.
	 */
	public void event_new_download(DownloadBean db){
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.VIDEO.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("User Action");
			event.setAction("new_download");
			CustomVariables variables = event.getCustomVariables();
			addDownloadParams(variables, db);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	/**
	 * The live-streaming events differ only in action. Each one uses the global CHANNEL_ID at call
	 * time as the label, so the channel must be set globally before calling.
	 */
	public void event_live_play(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("Play");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	public void event_live_pause(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("Pause");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_live_video_exit(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("Video Exit");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	/**
	 * Sent repeatedly during playback through the same path as the other live events. Each call
	 * builds a new tracker and is recorded as a custom event.
	 */
	public void event_live_heartbeat(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("Heartbeat");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_live_watching(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("Watching");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_live_end(EnumConstant<String> screen) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Live Streaming");
			event.setAction("End");
			event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CHANNEL_ID));
			CustomVariables variables = event.getCustomVariables();
			addLiveParams(variables);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	/**
	 * Both L-shape ad events go through the shared helper and are tied to the VIDEO_PLAYER screen.
	 */
	public void event_lshapeAdClick() {
		pushCustomEventWithGlobalParams(Screen.VIDEO_PLAYER.getValue(), "L Shape Ad", "Click");
	}

	public void event_lshapeAdImpression() {
		pushCustomEventWithGlobalParams(Screen.VIDEO_PLAYER.getValue(), "L Shape Ad", "Impression");
	}

	/**
	 * The three infoline events share the SHOW_INFOLINE screen, the "Video" category and the same
	 * dimensions, and differ only in action. All three are marked interactive, including the load
	 * event.
	 */
	public void event_infoLineAdDetailClosed() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.SHOW_INFOLINE.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Infoline Ad Closed");
			event.setIsInteractive(true);
			// The label is "<series> (<episode>)". For example, series "Drama" and episode "12"
			// give "Drama (12)". Concatenation turns a missing value into "null", giving "null
			// (null)" when neither is set.
			String label = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)
					+ " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")";
			event.setLabel(label);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			addVideoPlayerParams(variables);
			// The infoline article ID, title and lead-in landing are read from the global
			// variables, so they must be set before any infoline event fires.
			variables.addDimension(Dimension.INFOLINE_ARTICLE_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_ARTICLE_ID));
			variables.addDimension(Dimension.INFOLINE_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_TITLE));
			variables.addDimension(Dimension.LEAD_IN_LANDING, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LEAD_IN_LANDING));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	public void event_infoLineAdDetailClick() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.SHOW_INFOLINE.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Infoline Ad Clicked");
			event.setIsInteractive(true);
			String label = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)
					+ " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")";
			event.setLabel(label);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			addVideoPlayerParams(variables);
			variables.addDimension(Dimension.INFOLINE_ARTICLE_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_ARTICLE_ID));
			variables.addDimension(Dimension.INFOLINE_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_TITLE));
			variables.addDimension(Dimension.LEAD_IN_LANDING, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LEAD_IN_LANDING));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	public void event_infoLineAdShow() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.SHOW_INFOLINE.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Infoline Ad Loaded");
			event.setIsInteractive(true);
			String label = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)
					+ " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")";
			event.setLabel(label);
			event.setValue(null);
			CustomVariables variables = event.getCustomVariables();
			addVideoPlayerParams(variables);
			variables.addDimension(Dimension.INFOLINE_ARTICLE_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_ARTICLE_ID));
			variables.addDimension(Dimension.INFOLINE_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.INFOLINE_TITLE));
			variables.addDimension(Dimension.LEAD_IN_LANDING, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LEAD_IN_LANDING));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}

	}

	/**
	 * Records a screen view of screen_name, not an Event. The screen referrer is always HOME,
	 * whatever screen the inbox was opened from, and the history type is EVENT_SCREEN.
	 */
	public void event_inboxClick(EnumConstant<String> screen_name) {
		try {
			ScreenView screenView = new ScreenView();
			CustomVariables variables = screenView.getCustomVariables();
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen_name.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			variables.addDimension(Dimension.SCREEN_REFERRER, Screen.HOME.getValue());
			pushScreenView(tracker, screenView);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
}
