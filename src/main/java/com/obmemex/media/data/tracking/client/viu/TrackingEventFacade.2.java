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

import java.util.HashMap;
import java.util.Map;

/**
 * Facade that turns app actions into tracking events. Each event method builds its own tracker for
 * the given screen and the global USER_ID, fills an Event, and pushes it. Any exception is caught
 * inside the method, so a tracking failure never reaches the caller.
 */
public class TrackingEventFacade {

	private Context context;
	
	/**
	 * These values are static, so every instance shares them. They hold the placeholder "NULL"
	 * until a setter runs. vuclipPrivilegeType starts as "NA" instead.
	 */
	private static String subsBillingPartner = "NULL";
	private static String vuDeviceId = "NULL";
	private static String vuclipIdentity = "NULL";
	private static String vuclipPartnerId = "NULL";
	private static String vuclipPartnerName = "NULL";
	private static String vuclipPartnerUserId = "NULL";
	private static String vuclipPrivilegeType = "NA";
	private static String vuclipPrivileges = "NULL";
	private static String vuclipUserId = "NULL";
	private static int mUserType;
	
	/**
	 * Most setters also copy the value into the global custom variables. Events built after the
	 * call can then read it from there.
	 */
	public static void setSubsBillingPartner(String partner){
		subsBillingPartner=partner;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SUBS_BILLING_PARTNER,partner);
	}
	
	/**
	 * Only stored in the static field; no global dimension is written here.
	 */
	public static void setUserType(int userType){
		mUserType=userType;
	}
	
	public static void setVuDeviceId(String deviceId){
		vuDeviceId=deviceId;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VU_DEVICE_ID,deviceId);
	}
	
	/**
	 * Only stored in the static field; unlike the other setters, nothing is added to the global
	 * custom variables.
	 */
	public static void setVuclipIdentity(String id){
		vuclipIdentity=id;
	}
	
	public static void setVuclipPartnerId(String id){
		vuclipPartnerId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_ID,id);
	}
	
	public static void setVuclipPartnerName(String name){
		vuclipPartnerName=name;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_NAME,name);
	}
	
	public static void setVuclipPartnerUserId(String id){
		vuclipPartnerUserId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_NAME,id);
	}
	
	public static void setVuclipPrivilegeType(String type){
		vuclipPrivilegeType=type;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PRIVILEGE_TYPE,type);
	}
	
	public static void setVuclipPrivileges(String privileges){
		vuclipPrivileges=privileges;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PRIVILEGES,privileges);
	}
	
	public static void setVuclipUserId(String id){
		vuclipUserId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_USER_ID,id);
	}
	
	/**
	 * Fires the social share event on the video player screen. It is recorded as CLICK_SHARE in
	 * the event history.
	 */
	public void clickShare() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.VIDEO_PLAYER.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Social Share");
			// The label joins the global series name and episode, for example series "A" and
			// episode "2" give "A (2)".
			event.setLabel(getGlobalValueByDimensionKey(Dimension.VIDEO_SERIES_NAME) +" ("+getGlobalValueByDimensionKey(Dimension.VIDEO_PRODUCT_EPISODE)+")");
			event.setIsInteractive(false);
			event.setValue(null);
			CustomVariables customVariables = event.getCustomVariables();
			addVideoPlayerParams(customVariables);
			addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);
			pushEvent(tracker, event);
			
			// History is added only after pushEvent returns. If the push throws, no history entry
			// is made.
			BasicTracker.getEventHistory().addHistory(EventType.CLICK_SHARE);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
public void event_1viu_logout(String screen){
		
		
		String viuEventCategory="Profile";
		String viuEventAction="Logout";

		
		pushCustomEventWithGlobalParams(screen, viuEventCategory, viuEventAction);
	}

/**
 * The action comes from breakPoint rather than a fixed string. The subscription plan name is read
 * from the globals at call time and passed as an extra dimension.
 */
public void event_1viu_login(String screen, String label, String breakPoint) {

	
	
	String viuEventCategory="Profile";
	String viuEventAction=breakPoint;
	String viuEventLabel=label;

	Map<EnumConstant<Integer>, String> map = new HashMap<EnumConstant<Integer>, String>();
	map.put(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME,
			BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME, true));


	pushCustomEventWithGlobalParams(screen, viuEventCategory, viuEventAction, viuEventLabel, map,null);
}

public void event_1viu_contact_us_clicked() {

	
	
}

public void event_1viu_restore_purchase_clicked() {

	
	
}

public void event_1viu_pairing_code_entered() {

	
	
}

public void event_1viu_pairing_code_failure() {

	
	
}

public void event_1viu_resend_otp_clicked() {

	
	
}

public void event_1viu_redeem_clicked() {

	
	
}

/**
 * Always reported on the member center screen with category "API", action "Offer Activation" and
 * no label.
 */
public void event_1viu_offer_activation() {
	
	Map<EnumConstant<Integer>, String> map = new HashMap<EnumConstant<Integer>, String>();
	map.put(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME,
			BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME, true));


	pushCustomEventWithGlobalParams(Screen.MEMBER_CENTER.getValue(), "API", "Offer Activation", null, map,null);
}


public void event_Subtitle_Language_Change_click() {

	
	
}

public void event_1viu_search_menu_close_click() {

	

}

public void event_1viu_staticbanner_adclick(String position, String url) {

	
	
}

public void event_1viu_staticbanner_adimpression(String position,String url) {

	
	
}

public void event_1viu_staticbanner_adrequest(String position,String url) {


	
}

public void event_cancel_dialog_paywall_download() {

	

}

/**
 * The caller's Event is changed in place: category, action, interactivity, label and value are
 * overwritten. The label is read from the event's own VIDEO_PRODUCT_ID dimension, so that
 * dimension must be set before the call.
 */
public void event_contentImpression(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("Impression");
			event.setIsInteractive(true);
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Same flow as event_contentImpression, with action "Select". The label again comes from the
	 * event's VIDEO_PRODUCT_ID.
	 */
	public void event_contentSelect(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("Select");
			event.setIsInteractive(true);
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Same flow as event_contentImpression, with action "Swipe Next".
	 */
	public void event_contentSwipeNext(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("Swipe Next");
			event.setIsInteractive(true);
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Same flow as event_contentImpression, with action "Swipe Prev".
	 */
	public void event_contentSwipePrev(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("Swipe Prev");
			event.setIsInteractive(true);
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Same flow as event_contentImpression, with action "View Pass".
	 */
	public void event_contentViewPass(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("View Pass");
			event.setIsInteractive(true);
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Sent on the background screen with no label or dimensions. Failures go to printStackTrace
	 * rather than the "PCCW tracking" log tag.
	 */
	public void event_appInit() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.BACKGROUND.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("App Init");
			event.setAction("Init");
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same as event_appInit but with action "Resume". Both use category "App Init".
	 */
	public void event_appResume() {
		
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.BACKGROUND.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("App Init");
			event.setAction("Resume");
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Video player params and the grid dimensions are copied from the globals at call time. Only
	 * the label comes from the caller.
	 */
	public void event_clickThumbnail(EnumConstant<String> screenEnum, String label) {
			try {
				TrackerFactory trackerFactory = new TrackerFactory(context);
				Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
				Event event = new Event();
				event.setCategory("Video");
				event.setAction("Click Thumbnail");
				event.setIsInteractive(true);
				event.setLabel(label);
				event.setValue(null);
				CustomVariables customVariables = event.getCustomVariables();
				addVideoPlayerParams(customVariables);
				addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);
				addGlobalParamByDimensionKey(customVariables, Dimension.GRID_INDEX);
				addGlobalParamByDimensionKey(customVariables, Dimension.SCREEN_META_DATA);
				addGlobalParamByDimensionKey(customVariables, Dimension.GRID_MODEL_TYPE);
				pushEvent(tracker, event);
				BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CLICK_THUMBNAIL);
			} catch (Exception e) {
				Log.e("PCCW tracking", Log.getStackTraceString(e));
			}
		}
	
	/**
	 * The screen name is the fixed text "Personal - Profile - Del Acc Email". The label argument
	 * is stored in the EVENT_STATUS dimension, not as the event label.
	 */
	public void event_account_del(String label) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker("Personal - Profile - " + "Del Acc Email",BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("Account Deletion Request");
			event.getCustomVariables().addDimension(Dimension.EVENT_STATUS, label);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}

	public void event_buttonClickWelcomePage(String screen, String label) {
			try {
				TrackerFactory trackerFactory = new TrackerFactory(context);
				Tracker tracker = trackerFactory.getTracker(screen,BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
				Event event = new Event();
				event.setCategory("Button");
				event.setAction("Click");
				event.setIsInteractive(true);
				event.setLabel(label);
				event.setValue(null);
				pushEvent(tracker, event);
				BasicTracker.getEventHistory().addHistory(EventType.EVENT_BUTTON_CLICK);
			} catch (Exception e) {
				Log.e("PCCW tracking", Log.getStackTraceString(e));
			}
		}
	
	public void event_clickBackFromRegisterPage(String label) {
				try {
					TrackerFactory trackerFactory = new TrackerFactory(context);
					Tracker tracker = trackerFactory.getTracker(Screen.REGISTER_BY_EMAIL.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
					Event event = new Event();
					event.setCategory("Profile");
					event.setAction("Register Drop Off");
					event.setIsInteractive(true);
					event.setLabel(label);
					event.setValue(null);
					pushEvent(tracker, event);
					BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
				} catch (Exception e) {
					Log.e("PCCW tracking", Log.getStackTraceString(e));
				}
			}
	
	/**
	 * thumbnailPosition is used twice, as the event label and as GRID_POSITION_IDENTIFIER.
	 * thumbnailIndex goes to GRID_POSITION. Every argument is passed straight through as a
	 * dimension.
	 */
	public void event_GridThumbnailClick(String thumbnailPosition, String gridTitle, String thumbnailIndex, String gridType, String seriesId, String series,
			String prodId, String prodName, String categoryId, String categoryName, String seriesThumbnail) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.SHORTS_BROWSE.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Grid");
			event.setAction("Thumbnail Click");
			event.setIsInteractive(true);
			event.setLabel(thumbnailPosition);
			event.setValue(null);
			CustomVariables customVariables = event.getCustomVariables();
			customVariables.addDimension(Dimension.GRID_POSITION_IDENTIFIER, thumbnailPosition);
			customVariables.addDimension(Dimension.GRID_TITLE, gridTitle);
			customVariables.addDimension(Dimension.GRID_POSITION, thumbnailIndex);
			customVariables.addDimension(Dimension.GRID_MODEL_TYPE, gridType);
			customVariables.addDimension(Dimension.VIDEO_SERIES_ID, seriesId);
			customVariables.addDimension(Dimension.VIDEO_SERIES_NAME, series);
			customVariables.addDimension(Dimension.VIDEO_PRODUCT_ID, prodId);
			customVariables.addDimension(Dimension.VIDEO_PRODUCT_EPISODE, prodName);
			customVariables.addDimension(Dimension.VIDEO_CATEGORY_ID, categoryId);
			customVariables.addDimension(Dimension.VIDEO_CATEGORY_NAME, categoryName);
			customVariables.addDimension(Dimension.EPISODE_THUMBNAIL_URL, seriesThumbnail);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Uses the same grid dimensions as event_GridThumbnailClick but without the video fields.
	 */
	public void event_GridImpression(String thumbnailPosition, String gridTitle, String thumbnailIndex, String gridType) {
			try {
				TrackerFactory trackerFactory = new TrackerFactory(context);
				Tracker tracker = trackerFactory.getTracker(Screen.SHORTS_BROWSE.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
				Event event = new Event();
				event.setCategory("Grid");
				event.setAction("Impression");
				event.setIsInteractive(true);
				event.setLabel(thumbnailPosition);
				event.setValue(null);
				CustomVariables customVariables = event.getCustomVariables();
				customVariables.addDimension(Dimension.GRID_POSITION_IDENTIFIER, thumbnailPosition);
				customVariables.addDimension(Dimension.GRID_TITLE, gridTitle);
				customVariables.addDimension(Dimension.GRID_POSITION, thumbnailIndex);
				customVariables.addDimension(Dimension.GRID_MODEL_TYPE, gridType);
				pushEvent(tracker, event);
				BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
			} catch (Exception e) {
				Log.e("PCCW tracking", Log.getStackTraceString(e));
			}
		}
	
	/**
	 * The label is always null. PARTNER_TRIGGER_POINT is copied from the globals, so it reflects
	 * whatever value was last set there.
	 */
	public void event_buttonClick(EnumConstant<String> screenEnum, String entryPoint) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Button");
			event.setAction("Click");
			event.setIsInteractive(true);
			event.setLabel(null);
			event.setValue(null);
			CustomVariables customVariables = event.getCustomVariables();
			customVariables.addDimension(Dimension.ENTRY_POINT, entryPoint);
			customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_BUTTON_CLICK);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * The screen is "Home" or "Video - Player". Video player params are added only for the player
	 * screen. ENTRY_POINT is fixed to "CASTING_BIGSCREEN" in both cases.
	 */
	public void event_castButtonClick(boolean isHomePage) {
		String screen = isHomePage ? "Home" : "Video - Player";
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen,BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("Subscription Interest");
			CustomVariables customVariables = event.getCustomVariables();
			if(!isHomePage){
				addVideoPlayerParams(customVariables);
			}
			customVariables.addDimension(Dimension.ENTRY_POINT,"CASTING_BIGSCREEN");
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Uses "CASTING_BIGSCREEN" both as the action and as ENTRY_POINT. The caller chooses the
	 * screen and the label.
	 */
	public void event_casting_subscription(String screen, String label) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen,BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Upgrade Entry");
			event.setAction("CASTING_BIGSCREEN");
			event.setLabel(label);
			event.getCustomVariables().addDimension(Dimension.ENTRY_POINT,"CASTING_BIGSCREEN");
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Sent on the background screen. It is recorded in the history as EVENT_SCREEN, not
	 * EVENT_CUSTOM_EVENT.
	 */
	public void event_api(String action, String label, String requestApi) {
			try {
				TrackerFactory trackerFactory = new TrackerFactory(context);
				Tracker tracker = trackerFactory.getTracker(Screen.BACKGROUND.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
				Event event = new Event();
				event.setCategory("API");
				event.setAction(action);
				event.setLabel(label);
				event.getCustomVariables().addDimension(Dimension.REQUEST_API, requestApi);
				pushEvent(tracker, event);
				BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
			} catch (Exception e) {
				Log.e("PCCW tracking", Log.getStackTraceString(e));
			}
		}
	
}
