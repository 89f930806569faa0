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

// Event-reporting methods: each one builds a tracking event for a screen or flow
// (notifications, onboarding, One Tap login, subscriptions, player and ads) and sends it.
public class TrackingEventFacade {

    /**
     * Static, so every TrackingEventFacade instance shares these values. They start as the literal
     * text "NULL", not a Java null, so the plan and package dimensions in the binding and init
     * events always carry text, even when nothing has set them.
     */
    private static String planName = "NULL";

    private static String packageId = "NULL";

    private static String packageName = "NULL";

    private static String partnerId = "NULL";

    private static String partnerName = "NULL";

    private Context context;

    public void event_notificationClick(EnumConstant<String> screen, String vProductId, String vCategoryId, String actionLabel, String producactFullPath) {
        try {
            // A new tracker is obtained on each call. The user id is read from the global
            // variables at send time, so a login or logout between events is reflected
            // immediately.
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Notification");
            event.setAction("Click");
            event.setIsInteractive(true);
            // Concatenating with "" turns a null actionLabel into the text "null", so the label is
            // never a Java null. The same pattern is used for the labels read from global
            // dimensions below.
            event.setLabel(""+actionLabel);
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(GlobalDimension.PAGE_FULL_PATH, producactFullPath);
            customVars.addDimension(Dimension.VIDEO_PRODUCT_ID, vProductId);
            customVars.addDimension(Dimension.VIDEO_CATEGORY_ID, vCategoryId);
            pushEvent(tracker, event);
            // History is recorded only after pushEvent returns normally. If building or pushing
            // the event throws, control jumps to the catch, so the history never lists an event
            // that was not pushed.
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_NOTIFICATION_CLICK);
        }catch (Exception e){
            // Every failure is logged under the "PCCW tracking" tag and swallowed, so a tracking
            // error never reaches the caller. A null screen, for example, ends here, and no event
            // is sent.
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_onboarding(String loginEntry, String action){
        try {
            // Onboarding is always reported against the home screen, whatever screen the user is
            // on.
            Tracker tracker = new TrackerFactory(context).getTracker(Screen.HOME.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction(action);
            // The login entry is sent twice: as the label and as the REGISTRATION_LOGIN_ENTRY
            // dimension.
            event.setLabel(loginEntry);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.REGISTRATION_LOGIN_ENTRY, loginEntry);
            pushEvent(tracker, event);
            // Onboarding has no dedicated history type, so it is counted as a generic custom
            // event.
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_onelink(EnumConstant<String> screen, String fullPath, String sourceValue, String actionValue) {
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            CustomVariables customVars = event.getCustomVariables();
            // The page path is added only when one is given. The UTM source and campaign are added
            // even when null.
            if (fullPath!=null){
                customVars.addDimension(GlobalDimension.PAGE_FULL_PATH, fullPath);
            }
            customVars.addDimension(GlobalDimension.UTM_SOURCE, sourceValue);
            customVars.addDimension(GlobalDimension.UTM_CAMPAIGN, actionValue);
            // The launch trigger is set to empty text rather than left out.
            customVars.addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, "");
            event.setCategory("Referrer");
            event.setAction("Deeplink");
            event.setLabel("");
            event.setValue(null);
            // A deep link is not a user interaction, so it is marked non-interactive.
            event.setIsInteractive(false);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_DEEPLINK_UTM);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_onetap_credentials_selected(){
        // Sent under action "Popup Closed", not "Popup Showed", with label "credentials_selected".
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Google One Tap", "Popup Closed", "credentials_selected");
    }

    public void event_onetap_login(String onetapStatus, String loginMethod){
        // Unlike the other One Tap events, this one uses category "Universal Login", with the
        // status as action and the login method as label.
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Universal Login", onetapStatus, loginMethod);
    }

    public void event_onetap_popup_closed(String onetap_state) {
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Google One Tap", "Popup Closed", onetap_state);
    }

    public void event_onetap_save_pwd_popup(){
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Google One Tap", "Popup Showed", "save_passwords");
    }

    public void event_onetap_save_pwd_popup_close(){
        pushCustomEventWithGlobalParams (Screen.LOGIN.getValue(), "Google One Tap", "Popup Closed", "user_save");
    }

    public void event_onetap_select_credentials_show(){
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Google One Tap", "Popup Showed","select_credentials");
    }

    public void event_os_push(String selection) {
        try{
            // The full name is required here. The unqualified Screen used by the other methods is
            // a different type, because constants.Screen is not imported.
            com.obmemex.media.data.tracking.constants.Screen screen = com.obmemex.media.data.tracking.constants.Screen.BACKGROUND;
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Push Notification Setting");
            event.setLabel(selection);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_pauseAd(String screenValue, String action) {
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Pause Ad");
            event.setAction(action);
            // The label is the ad space id taken from the global variables, not a value passed in
            // by the caller.
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_SPACE_ID));
            CustomVariables customVars = event.getCustomVariables();
            // Player parameters are added before ad parameters. Both write into the same
            // customVars.
            addVideoPlayerParams(customVars);
            addADParams(customVars);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }
    public void event_pdpa(String option, String productId) {
        // The caller's option becomes the action and the product id becomes the label, always on
        // the member center screen.
        pushCustomEventWithGlobalParams(Screen.MEMBER_CENTER.getValue(), "Profile", option, productId);
    }

    public void event_player_crashed(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Player Crashed");
            CustomVariables customVars = event.getCustomVariables();
            addVideoPlayerParams(customVars);
            // The error message is copied from the global variables, so it must be set there
            // before this call to appear in the event.
            customVars.addDimension(Dimension.ERROR_MESSAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_MESSAGE));
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_PLAYER_CRASHED);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }
    public void event_player_fullscreen_enabled(){
        // No event is sent.
    }

    public void event_profileLoginFailure(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Login failure");
            event.setIsInteractive(true);
            // The login method is sent both as the label and as the LOGIN_METHOD dimension, and
            // both are read from the global variables.
            event.setLabel(""+ BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LOGIN_METHOD));
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.LOGIN_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LOGIN_METHOD));
            customVars.addDimension(Dimension.ERROR_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_CODE));
            customVars.addDimension(Dimension.ERROR_MESSAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_MESSAGE));
            customVars.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_ACTION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_ACTION));
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));

            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_LOGIN_FAILURE);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_profileSubscription(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription");
            event.setIsInteractive(true);
            // The label and the SUBSCRIPTION_PAYMENT_METHOD dimension carry the same global value.
            event.setLabel(""+ BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    /**
     * Takes the raw screen value as a String, unlike the EnumConstant-based subscription events.
     */
    public void event_profileSubscriptionBinding(String screenValue) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription binding");
            // A binding happens without a direct user tap, so the event is marked non-interactive.
            event.setIsInteractive(false);
            // The label joins payment method and SKU with " - ". For example, "Card" and "monthly"
            // give "Card - monthly". The SKU key here is GlobalDimension.SUBSCRIPTION_SKU, while
            // event_profileSubscriptionInit reads Dimension.SUBSCRIPTION_SKU.
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, true)
                    + " - " + BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.SUBSCRIPTION_SKU, true));
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, true));
            customVars.addDimension(GlobalDimension.SUBSCRIPTION_SKU, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.SUBSCRIPTION_SKU, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_CURRENCY, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_CURRENCY, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_AMOUNT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_AMOUNT, true));
            customVars.addDimension(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME, true));
            // The plan and package values come from the shared static fields, not from the global
            // custom variables.
            customVars.addDimension(Dimension.PLAN_NAME, planName);
            customVars.addDimension(Dimension.PACKAGE_ID, packageId);
            customVars.addDimension(Dimension.PACKAGE_NAME, packageName);
            customVars.addDimension(Dimension.PARTNER_ID, partnerId);
            customVars.addDimension(Dimension.PARTNER_NAME, partnerName);

            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_profileSubscriptionBindingFailure(String screenValue) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription binding failure");
            event.setIsInteractive(false);
            // The label uses the single-argument getDimension, while the dimension below passes
            // true. The two reads may therefore differ.
            event.setLabel(""+ BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
            customVars.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
            customVars.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID, true));
            customVars.addDimension(Dimension.ERROR_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_CODE));
            customVars.addDimension(Dimension.ERROR_MESSAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_MESSAGE));
            customVars.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_ACTION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_ACTION));
            customVars.addDimension(Dimension.SUBSCRIPTION_CURRENCY, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_CURRENCY, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_AMOUNT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_AMOUNT, true));
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_profileSubscriptionDetail(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription detail");
            event.setIsInteractive(true);
            event.setLabel(""+ BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            pushEvent(tracker, event);
            // Recorded under its own history type, while binding, binding failure and init all
            // share EVENT_CUSTOM_EVENT.
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_DETAIL);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    public void event_profileSubscriptionInit(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription Init");
            // Marked non-interactive, unlike event_profileSubscription and
            // event_profileSubscriptionDetail.
            event.setIsInteractive(false);
            event.setLabel(""+ BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_SKU, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_SKU, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
            customVars.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
            customVars.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID, true));
            customVars.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT, true));
            customVars.addDimension(Dimension.REDEMPTION_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.REDEMPTION_CODE));
            customVars.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));
            customVars.addDimension(Dimension.SUBSCRIPTION_CURRENCY, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_CURRENCY, true));
            customVars.addDimension(Dimension.SUBSCRIPTION_AMOUNT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_AMOUNT, true));
            // Same static plan, package and partner fields as the binding event, so both events
            // report the same values.
            customVars.addDimension(Dimension.PLAN_NAME, planName);
            customVars.addDimension(Dimension.PACKAGE_ID, packageId);
            customVars.addDimension(Dimension.PACKAGE_NAME, packageName);
            customVars.addDimension(Dimension.PARTNER_ID, partnerId);
            customVars.addDimension(Dimension.PARTNER_NAME, partnerName);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }
}
