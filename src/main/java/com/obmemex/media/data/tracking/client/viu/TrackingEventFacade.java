package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.mapping.ScreenView;
import com.obmemex.media.data.tracking.mapping.SocialInteraction;
import com.obmemex.media.data.tracking.mapping.TimingEvent;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

import unnamed.DimensionFiller;

/**
 * Adds shared device, user and subscription dimensions to each event, screen view, social
 * interaction or timing event before handing it to a Tracker. Most of that state is process-wide
 * static, so every instance sends the same values.
 */
public class TrackingEventFacade {

    public final static int Platform_Phone = 101;
    public final static int Platform_Pad = 102;
    public final static int Platform_Tv = 103;

    private Context context;


    /**
     * Only context is per instance. A non-null context re-reads APP_SET_ID into the static field,
     * which affects every instance. A null context leaves sp and appSetId as an earlier instance
     * left them.
     */
    public TrackingEventFacade(Context context) {
        this.context = context;

        if (context != null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing preference becomes the literal string "NULL", not a null reference. This
            // matches the field defaults below.
            appSetId = sp.getString("APP_SET_ID", "NULL");
        }
    }


    private static SharedPreferences sp;

    /**
     * Each field starts as the literal "NULL" so that addGlobalParams has a string to send even
     * before its setter has run.
     */
    private static String vuDeviceId = "NULL";
    private static String carrierId = "NULL";
    private static String carrierName = "NULL";
    private static String msisdn = "NULL";
    private static String firebaseInstanceID = "NULL";
    private static String appLaunchTrigger = "NULL";
    private static String countryCode = "NULL";
    private static String deviceTimezone = "NULL";
    private static int mAreaId;
    private static String appsFlyerDeviceID = "NULL";
    private static String advertisingId = "NULL";
    private static String brazeUUID = "NULL";
    private static String appSetId = "NULL";

    private static String paymentStatus = "Free";
    private static String accountType = "NULL";
    private static String vuclipIdentity = "NULL";
    private static String vuclipPartnerId = "NULL";
    private static String vuclipPartnerName = "NULL";
    private static String vuclipUserId = "NULL";
    private static String vuclipPrivilegeType = "NA";
    private static String vuclipPrivileges = "NULL";
    private static String planName = "NULL";
    private static String partnerId = "NULL";
    private static String partnerName = "NULL";
    private static String packageName = "NULL";
    private static String packageId = "NULL";
    private static String offerId = "NULL";
    private static String offerName = "NULL";
    private static String offerPartner = "NULL";
    private static String subsBillingPartner = "NULL";
    private static String vuclipPartnerUserId = "NULL";
    private static int platformId;
    private static int mUserType;
    private static boolean isVuclip;

    public static String bitmovinVersion = "3.41.0";


    /**
     * Takes one of the Platform_* constants (101, 102 or 103). The value is stored as given, with
     * no range check.
     */
    public static void setPlatform(int crossPlatformType) {
        platformId = crossPlatformType;
    }

    public static void setPackageId(String val) {
        packageId = val;
    }

    public static void setPackageName(String val) {
        packageName = val;
    }

    public static void setPartnerName(String val) {
        partnerName = val;
    }

    public static void setPartnerId(String val) {
        partnerId = val;
    }

    /**
     * Setters of this kind store the value in the static field and also copy it into the tracker's
     * global variables, so readers of the global store see it too. The package, partner, plan,
     * area and isVuclip setters skip the second step and change only the field.
     */
    public static void setOfferPartner(String val) {
        offerPartner = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.OFFER_PARTNER,val);
    }


    public static void setOfferName(String val) {
        offerName = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.USER_OFFER_NAME,val);
    }


    public static void setOfferId(String val) {
        offerId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.OFFER_ID,val);
    }

    public static void setPlanName(String val) {
        planName = val;
    }

    public static void setIsVuclip(boolean isVuclip) {
        TrackingEventFacade.isVuclip = isVuclip;
    }

    public static void setPaymentStatus(String val) {
        paymentStatus = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.USER_SUBS_TYPE, val);
    }

    public static void setFirebaseInstanceID(String val) {
        firebaseInstanceID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.Firebase_Instance_ID, val);
    }

    public static void setMsisdn(String val) {
        msisdn = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.MSISDN, val);
    }

    public static void setCarrierName(String val) {
        carrierName = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.CARRIER_NAME, val);
    }

    public static void setCarrierId(String val) {
        carrierId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.CARRIER_ID, val);
    }

    public static void setAccountType(String val) {
        accountType = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.ACCOUNT_TYPE, val);
    }

    public static void setAppsFlyerDeviceID(String val) {
        appsFlyerDeviceID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.APPSFLYER_ID, val);
    }

    public static void setAdvertisingId(String val) {
        advertisingId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.ADVERTISING_ID, val);
    }

    public static void setBrazeUUID(String val) {
        brazeUUID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.BRAZE_UUID, val);
    }

    public static void setCountryCode(String val) {
        countryCode = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.COUNTRY_CODE, val);
    }

    public static void setAreaId(int val) {
        mAreaId = val;
    }

    public static void setDeviceTimezone(String val) {
        deviceTimezone = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_TIMEZONE, val);
    }

    public static void setAppLaunchTrigger(String val) {
        appLaunchTrigger = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, val);
    }

    /**
     * Each call copies the tracker's global value for the key into cv under the same key. Values
     * are read at call time, so this reflects the ad state current when the event is built.
     */
    private void addADParams(CustomVariables cv) {
        DimensionFiller.addFromGlobal(Dimension.AD_LIFE_ID, cv, Dimension.AD_LIFE_ID);
        DimensionFiller.addFromGlobal(Dimension.AD_SYSTEM, cv, Dimension.AD_SYSTEM);
        DimensionFiller.addFromGlobal(Dimension.AD_DURATION, cv, Dimension.AD_DURATION);
        DimensionFiller.addFromGlobal(Dimension.AD_HEIGHT, cv, Dimension.AD_HEIGHT);
        DimensionFiller.addFromGlobal(Dimension.AD_WIDTH, cv, Dimension.AD_WIDTH);
        DimensionFiller.addFromGlobal(Dimension.AD_TITLE, cv, Dimension.AD_TITLE);
        DimensionFiller.addFromGlobal(Dimension.AD_ID, cv, Dimension.AD_ID);
        DimensionFiller.addFromGlobal(Dimension.AD_SPACE_ID, cv, Dimension.AD_SPACE_ID);
        DimensionFiller.addFromGlobal(Dimension.AD_TYPE, cv, Dimension.AD_TYPE);
        DimensionFiller.addFromGlobal(Dimension.AD_LOAD_FAILURE_MESSAGE, cv, Dimension.AD_LOAD_FAILURE_MESSAGE);
        DimensionFiller.addFromGlobal(Dimension.AD_ERROR_CODE, cv, Dimension.AD_ERROR_CODE);
    }

    /**
     * A null bean adds nothing, not even the VIDEO_TYPE and HEARTBEAT_INTERVAL values copied from
     * the global store at the end.
     */
    private void addDownloadParams(CustomVariables cv, DownloadBean bean) {
        if (bean == null) {
            return;
        }
        cv.addDimension(Dimension.VIDEO_SERIES_NAME, bean.video_series_name);
        cv.addDimension(Dimension.VIDEO_PRODUCT_ID, bean.video_product_id);
        cv.addDimension(Dimension.VIDEO_PRODUCT_EPISODE, bean.video_product_episode);
        cv.addDimension(Dimension.EPISODE_THUMBNAIL_URL, bean.episode_thumbnail_url);
        cv.addDimension(Dimension.DOWNLOAD_ISP, bean.download_isp);
        cv.addDimension(Dimension.DOWNLOAD_CDN, bean.download_cdn);
        cv.addDimension(Dimension.PREMIUM_ONLY, bean.premium_only);
        cv.addDimension(Dimension.DATA_CONSUMED, bean.data_consumed);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TYPE, cv, Dimension.VIDEO_TYPE);
        DimensionFiller.addFromGlobal(Dimension.HEARTBEAT_INTERVAL, cv, Dimension.HEARTBEAT_INTERVAL);
    }

    private void addLiveParams(CustomVariables cv) {
        DimensionFiller.addFromGlobal(Dimension.CHANNEL_ID, cv, Dimension.CHANNEL_ID);
        DimensionFiller.addFromGlobal(Dimension.CHANNEL_NAME, cv, Dimension.CHANNEL_NAME);
        DimensionFiller.addFromGlobal(Dimension.HEARTBEAT_INTERVAL, cv, Dimension.HEARTBEAT_INTERVAL);
        DimensionFiller.addFromGlobal(Dimension.EPISODE_RESOLUTION, cv, Dimension.EPISODE_RESOLUTION);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TYPE, cv, Dimension.VIDEO_TYPE);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PRODUCT_ID, cv, Dimension.VIDEO_PRODUCT_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_SERIES_ID, cv, Dimension.VIDEO_SERIES_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PRODUCT_EPISODE, cv, Dimension.VIDEO_PRODUCT_EPISODE);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_SERIES_NAME, cv, Dimension.VIDEO_SERIES_NAME);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TIME, cv, Dimension.VIDEO_TIME);
        DimensionFiller.addFromGlobal(Dimension.PLAY_DURATION, cv, Dimension.PLAY_DURATION);
        DimensionFiller.addFromGlobal(Dimension.CURRENT_LIVE_OFFSET, cv, Dimension.CURRENT_LIVE_OFFSET);
        DimensionFiller.addFromGlobal(Dimension.DATA_CONSUMED, cv, Dimension.DATA_CONSUMED);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PLAYER_SESSION_ID, cv, Dimension.VIDEO_PLAYER_SESSION_ID);
        DimensionFiller.addFromGlobal(Dimension.CHANNEL_TYPE, cv, Dimension.CHANNEL_TYPE);
    }

    private void addVideoPlayerParams(CustomVariables cv) {
        DimensionFiller.addFromGlobal(Dimension.SCREEN_MODE, cv, Dimension.SCREEN_MODE);
        DimensionFiller.addFromGlobal(Dimension.SCREEN_REFERRER, cv, Dimension.SCREEN_REFERRER);
        DimensionFiller.addFromGlobal(Dimension.EPISODE_RESOLUTION, cv, Dimension.EPISODE_RESOLUTION);
        DimensionFiller.addFromGlobal(Dimension.EPISODE_DURATION, cv, Dimension.EPISODE_DURATION);
        DimensionFiller.addFromGlobal(Dimension.EPISODE_THUMBNAIL_URL, cv, Dimension.EPISODE_THUMBNAIL_URL);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_SERIES_ID, cv, Dimension.VIDEO_SERIES_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_SERIES_NAME, cv, Dimension.VIDEO_SERIES_NAME);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PRODUCT_ID, cv, Dimension.VIDEO_PRODUCT_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PRODUCT_EPISODE, cv, Dimension.VIDEO_PRODUCT_EPISODE);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_CATEGORY_ID, cv, Dimension.VIDEO_CATEGORY_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_CATEGORY_NAME, cv, Dimension.VIDEO_CATEGORY_NAME);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PLAY_MODE, cv, Dimension.VIDEO_PLAY_MODE);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_PLAYER_SESSION_ID, cv, Dimension.VIDEO_PLAYER_SESSION_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TIME, cv, Dimension.VIDEO_TIME);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TOTAL_EPISODES, cv, Dimension.VIDEO_TOTAL_EPISODES);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_LATEST_PRODUCT_ID, cv, Dimension.VIDEO_LATEST_PRODUCT_ID);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID, cv, Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID);
        DimensionFiller.addFromGlobal(Dimension.SUBTITLE_STATUS, cv, Dimension.SUBTITLE_STATUS);
        DimensionFiller.addFromGlobal(Dimension.PREMIUM_ONLY, cv, Dimension.PREMIUM_ONLY);
        DimensionFiller.addFromGlobal(Dimension.PREVIEW_MODE, cv, Dimension.PREVIEW_MODE);
        DimensionFiller.addFromGlobal(Dimension.AVAILABLE_SUBTITLE_LANGUAGES, cv, Dimension.AVAILABLE_SUBTITLE_LANGUAGES);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_LANGUAGE, cv, Dimension.CONTENT_LANGUAGE);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_THUMB_URL, cv, Dimension.CONTENT_THUMB_URL);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_URL, cv, Dimension.VIDEO_URL);
        DimensionFiller.addFromGlobal(Dimension.PLAY_DURATION, cv, Dimension.PLAY_DURATION);
        DimensionFiller.addFromGlobal(Dimension.LAST_SEEK_POS, cv, Dimension.LAST_SEEK_POS);
        // Data consumed defaults to "0" when no global value is set
        cv.addDimension(Dimension.DATA_CONSUMED,
                TextUtils.isEmpty(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.DATA_CONSUMED)) ? "0"
                : BasicTracker.getGlobalCustomVariables().getDimension(Dimension.DATA_CONSUMED));
        DimensionFiller.addFromGlobal(Dimension.CONTENT_CP, cv, Dimension.CONTENT_CP);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_DRM, cv, Dimension.CONTENT_DRM);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_GENRE, cv, Dimension.CONTENT_GENRE);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_SUB_GENRE, cv, Dimension.CONTENT_SUB_GENRE);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_TYPE, cv, Dimension.CONTENT_TYPE);
        // Mute state, player name and player version are fixed values and are not read from the
        // player. The version comes from the public static bitmovinVersion, which callers may
        // reassign before events are built.
        cv.addDimension(Dimension.IS_MUTE, "false");
        cv.addDimension(Dimension.VIDEO_PLAYER_NAME, "bitmovin");
        cv.addDimension(Dimension.VIDEO_PLAYER_VERSION, bitmovinVersion);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_ENTRY, cv, Dimension.CONTENT_ENTRY);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TYPE, cv, Dimension.VIDEO_TYPE);
        DimensionFiller.addFromGlobal(Dimension.HEARTBEAT_INTERVAL, cv, Dimension.HEARTBEAT_INTERVAL);
    }

    /**
     * Fills one key from the global store as it stands at this moment. Changes made to the store
     * after the event is built are not reflected in it.
     */
    private void addGlobalParamByDimensionKey(CustomVariables cv, Dimension Dimension) {
        cv.addDimension(Dimension, getGlobalValueByDimensionKey(Dimension));
    }

    /**
     * Public read access to the tracker's shared global variables. This class uses it to fill
     * per-event dimensions.
     */
    public static String getGlobalValueByDimensionKey(GlobalDimension Dimension) {
        return BasicTracker.getGlobalCustomVariables().getDimension(Dimension, true);
    }

    /**
     * Some keys are read from the tracker's global store at call time and others from the static
     * fields of this class. A setter that only updates a field, such as setAreaId, affects only
     * the field-based keys.
     */
    private void addGlobalParams(CustomVariables cv) {
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_ID);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_MODEL);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_NETWORK_MODE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_IP);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_OS);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_OS_VERSION);
        addGlobalParamByDimensionKey(cv, GlobalDimension.APP_SESSION_ID);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_TYPE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.INSTALLATION_ID);
        cv.addDimension(GlobalDimension.Firebase_Instance_ID, firebaseInstanceID);
        cv.addDimension(GlobalDimension.VU_DEVICE_ID, vuDeviceId);

        cv.addDimension(GlobalDimension.CARRIER_ID, carrierId);
        cv.addDimension(GlobalDimension.CARRIER_NAME, carrierName);
        cv.addDimension(GlobalDimension.MSISDN, msisdn);
        cv.addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, appLaunchTrigger);
        cv.addDimension(GlobalDimension.APP_SET_ID, appSetId);
        cv.addDimension(GlobalDimension.APPSFLYER_ID, appsFlyerDeviceID);
        cv.addDimension(GlobalDimension.ADVERTISING_ID, advertisingId);
        cv.addDimension(GlobalDimension.COUNTRY_CODE, countryCode);
        // The int is turned into a string by concatenation, so an area id that was never set is
        // sent as "0". USER_TYPE below is handled the same way.
        cv.addDimension(Dimension.AREA_ID, mAreaId + "");
        addGlobalParamByDimensionKey(cv, GlobalDimension.APP_LANGUAGE);
        cv.addDimension(GlobalDimension.DEVICE_TIMEZONE, deviceTimezone);
        addGlobalParamByDimensionKey(cv, GlobalDimension.EVENT_TIMESTAMP);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_ID);
        cv.addDimension(Dimension.USER_TYPE, mUserType + "");


        cv.addDimension(GlobalDimension.USER_OFFER_ID, offerId);
        cv.addDimension(GlobalDimension.USER_OFFER_NAME, offerName);
        cv.addDimension(GlobalDimension.USER_OFFER_PARTNER_NAME, offerPartner);

        cv.addDimension(GlobalDimension.VUCLIP_USER_ID, vuclipUserId);
        cv.addDimension(GlobalDimension.ACCOUNT_TYPE, accountType);
        addGlobalParamByDimensionKey(cv, GlobalDimension.SOCIAL_LOGIN_ID);
        cv.addDimension(GlobalDimension.VUCLIP_IDENTITY, vuclipIdentity);
        // This key and the two package keys below are written as the literal "NULL" on every
        // event. setPackageId and setPackageName store their values in fields and do not feed
        // these keys.
        cv.addDimension(GlobalDimension.VULICP_IDENTITY_TYPE, "NULL");
        cv.addDimension(GlobalDimension.USER_SUBS_TYPE, paymentStatus);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_PARTNER_NAME);
        cv.addDimension(GlobalDimension.USER_SUBSCRIPTION_PACKAGE_ID, "NULL");
        cv.addDimension(GlobalDimension.USER_SUBS_PACKAGE_NAME, "NULL");
        cv.addDimension(GlobalDimension.VUCLIP_PRIVILEGE_TYPE, vuclipPrivilegeType);
        cv.addDimension(GlobalDimension.VUCLIP_PRIVILEGES, vuclipPrivileges);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_START_DATE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_END_DATE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.SUBSCRIPTION_FREQUENCY);
        cv.addDimension(GlobalDimension.VUCLIP_PARTNER_ID, vuclipPartnerId);
        cv.addDimension(GlobalDimension.VUCLIP_PARTNER_NAME, vuclipPartnerName);
        addGlobalParamByDimensionKey(cv, GlobalDimension.VUCLIP_PARTNER_USER_ID);
        cv.addDimension(GlobalDimension.VUCLIP_USER_ID, vuclipUserId);
        cv.addDimension(GlobalDimension.Firebase_Instance_ID, firebaseInstanceID);

        cv.addDimension(GlobalDimension.OFFER_ID, offerId);
        cv.addDimension(GlobalDimension.OFFER_PARTNER, offerPartner);
        cv.addDimension(GlobalDimension.SUBS_BILLING_PARTNER, subsBillingPartner);
        cv.addDimension(GlobalDimension.BRAZE_UUID, brazeUUID);

    }

    /**
     * addGlobalParams writes into the event's own CustomVariables in place. It must run before the
     * tracker push so the outgoing event already carries the shared dimensions. The three methods
     * below keep the same order.
     */
    private void pushEvent(Tracker tracker, Event event) {
        CustomVariables customVariables = event.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushEvent(event);
    }

    private void pushScreenView(Tracker tracker, ScreenView screenView) {
        CustomVariables customVariables = screenView.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushScreenView(screenView);
    }

    private void pushSocialInteractions(Tracker tracker, SocialInteraction socialInteraction) {
        CustomVariables customVariables = socialInteraction.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushSocialInteractions(socialInteraction);
    }

    private void pushTimingEvent(Tracker tracker, TimingEvent timingEvent) {
        CustomVariables customVariables = timingEvent.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushTimingEvent(timingEvent);
    }

}
