/*
 * Turns app-level tracking calls into events, screen views, social interactions and timing events,
 * and hands each one to a Tracker that TrackerFactory builds for a screen string and the current
 * USER_ID global. User, device and subscription identity is held in static fields set through the
 * static setters, and many setters also copy the value into BasicTracker's global custom
 * variables. Because the fields are static, every instance of the facade shares them. Each public
 * method builds its payload, may copy context from the globals through the add…Params helpers,
 * then calls a private push method, which appends the shared identity block through
 * addGlobalParams just before sending. Most methods then record an EventType in BasicTracker's
 * event history, and screen methods also store the screen name in the globals and renew the screen
 * session ID.
 */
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
import android.util.Log;
import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An instance holds only the Context it was built with. Every public method creates its own
 * TrackerFactory and Tracker from that context, so no tracker is cached between calls, and two
 * facades built with different contexts differ only in the context they pass to the factory.
 * Identity values are static and shared by all instances.
 */
public class TrackingEventFacade {

    /**
     * Platform codes for setPlatform, which stores whatever int it is given without checking it
     * against these three values.
     */
    public final static int Platform_Phone = 101;
    public final static int Platform_Pad = 102;
    public final static int Platform_Tv = 103;

    /**
     * Passed unchanged to every TrackerFactory this instance creates. It is null when the
     * no-argument constructor was used, and TrackerFactory then receives null.
     */
    private Context context;


    /**
     * Besides keeping the context, a non-null context reassigns the static sp and reloads the
     * static appSetId. Constructing any instance with a context therefore changes the APP_SET_ID
     * that every other instance sends from then on. A null context leaves both statics as they
     * were, so appSetId keeps its earlier value or its "NULL" default.
     */
    public TrackingEventFacade(Context context) {
        this.context = context;

        if (context != null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored APP_SET_ID preference is used when present. Otherwise the fallback is the
            // literal text "NULL", the same placeholder the other identity fields start with, so a
            // missing value goes out as that four-letter string and not as a Java null.
            appSetId = sp.getString("APP_SET_ID", "NULL");
        }
    }


    /**
     * Static default SharedPreferences, assigned by whichever constructor call last had a non-null
     * context. Within this class it is read only in the constructor, to load APP_SET_ID.
     */
    private static SharedPreferences sp;

    /**
     * Identity and device values that addGlobalParams writes into every payload. They start as the
     * text "NULL" so an unset field still yields a non-null dimension value, and each one changes
     * only when its setter is called. Since they are static, a setter called through any instance
     * or class reference affects all later payloads.
     */
    private static String vuDeviceId = "NULL";
    private static String carrierId = "NULL";
    private static String carrierName = "NULL";
    private static String msisdn = "NULL";
    private static String firebaseInstanceID = "NULL";
    private static String appLaunchTrigger = "NULL";
    private static String countryCode = "NULL";
    private static String deviceTimezone = "NULL";
    /**
     * Int fields are sent by string concatenation in addGlobalParams, so the default 0 goes out as
     * "0", and a call such as setAreaId(12) makes later payloads carry "12".
     */
    private static int mAreaId;
    private static String appsFlyerDeviceID = "NULL";
    private static String advertisingId = "NULL";
    private static String brazeUUID = "NULL";
    private static String appSetId = "NULL";

    /**
     * Unlike its neighbours this starts as "Free", so USER_SUBS_TYPE reads "Free" on every payload
     * until setPaymentStatus replaces it.
     */
    private static String paymentStatus = "Free";
    private static String accountType = "NULL";
    private static String vuclipIdentity = "NULL";
    private static String vuclipPartnerId = "NULL";
    private static String vuclipPartnerName = "NULL";
    private static String vuclipUserId = "NULL";
    /**
     * Starts as "NA" rather than "NULL"; addGlobalParams sends it under VUCLIP_PRIVILEGE_TYPE.
     */
    private static String vuclipPrivilegeType = "NA";
    private static String vuclipPrivileges = "NULL";
    /**
     * planName, partnerId, partnerName, packageName and packageId are not part of addGlobalParams.
     * The subscription binding and init events and the subscription page view copy them onto their
     * payloads; no other payload in this class carries them.
     */
    private static String planName = "NULL";
    private static String partnerId = "NULL";
    private static String partnerName = "NULL";
    private static String packageName = "NULL";
    private static String packageId = "NULL";
    /**
     * offerId and offerPartner are each sent under two keys by addGlobalParams: offerId as
     * USER_OFFER_ID and OFFER_ID, offerPartner as USER_OFFER_PARTNER_NAME and OFFER_PARTNER.
     * offerName is sent once, under USER_OFFER_NAME.
     */
    private static String offerId = "NULL";
    private static String offerName = "NULL";
    private static String offerPartner = "NULL";
    private static String subsBillingPartner = "NULL";
    private static String vuclipPartnerUserId = "NULL";
    private static int platformId;
    /**
     * Sent as USER_TYPE by addGlobalParams, converted with + "" like mAreaId, so the default
     * becomes "0" and setUserType(2) gives "2".
     */
    private static int mUserType;
    private static boolean isVuclip;

    /**
     * Public and mutable. addVideoPlayerParams reads it on every call and sends it as
     * VIDEO_PLAYER_VERSION, so assigning a new value changes the reported version on every later
     * video payload from every instance.
     */
    public static String bitmovinVersion = "3.41.0";


    public static void setPlatform(int crossPlatformType) {
        platformId = crossPlatformType;
    }

    /**
     * Stores the static field only; no global dimension is written. The value reaches payloads
     * only through the subscription binding and init events, which send it as PACKAGE_ID.
     */
    public static void setPackageId(String val) {
        packageId = val;
    }

    /**
     * Stores only, like setPackageId; sent as PACKAGE_NAME by the subscription binding and init
     * events.
     */
    public static void setPackageName(String val) {
        packageName = val;
    }

    /**
     * Stores only; sent as PARTNER_NAME by the subscription binding and init events and by the
     * subscription page view.
     */
    public static void setPartnerName(String val) {
        partnerName = val;
    }

    /**
     * Stores only; sent as PARTNER_ID by the same three subscription methods that read
     * partnerName.
     */
    public static void setPartnerId(String val) {
        partnerId = val;
    }

    /**
     * Writes both the static field and the OFFER_PARTNER global. addGlobalParams reads the field,
     * so payloads carry the value given here even if some other code later changes the global.
     */
    public static void setOfferPartner(String val) {
        offerPartner = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.OFFER_PARTNER,val);
    }


    /**
     * The global is written under USER_OFFER_NAME, and addGlobalParams sends offerName under that
     * same key from the field.
     */
    public static void setOfferName(String val) {
        offerName = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.USER_OFFER_NAME,val);
    }


    /**
     * Mirrored to the OFFER_ID global; payloads receive offerId under both USER_OFFER_ID and
     * OFFER_ID from addGlobalParams.
     */
    public static void setOfferId(String val) {
        offerId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.OFFER_ID,val);
    }

    /**
     * Stores only; PLAN_NAME is filled from this field by the subscription binding, init and page
     * methods and by nothing else in this class.
     */
    public static void setPlanName(String val) {
        planName = val;
    }

    public static void setIsVuclip(boolean isVuclip) {
        TrackingEventFacade.isVuclip = isVuclip;
    }

    /**
     * Replaces the "Free" default. The value is mirrored to the USER_SUBS_TYPE global and also
     * sent under that key by addGlobalParams on every payload.
     */
    public static void setPaymentStatus(String val) {
        paymentStatus = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.USER_SUBS_TYPE, val);
    }

    /**
     * Mirrored to the Firebase_Instance_ID global, and addGlobalParams sends the field under that
     * key. event_getFireBaseID uses its own argument only as a label, so calling it does not
     * change what this setter stored.
     */
    public static void setFirebaseInstanceID(String val) {
        firebaseInstanceID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.Firebase_Instance_ID, val);
    }

    /**
     * Stored and mirrored to the MSISDN global; addGlobalParams sends the field under MSISDN on
     * every payload.
     */
    public static void setMsisdn(String val) {
        msisdn = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.MSISDN, val);
    }

    /**
     * Stored and mirrored to the CARRIER_NAME global; sent from the field by addGlobalParams.
     */
    public static void setCarrierName(String val) {
        carrierName = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.CARRIER_NAME, val);
    }

    /**
     * Stored and mirrored to the CARRIER_ID global; sent from the field by addGlobalParams.
     */
    public static void setCarrierId(String val) {
        carrierId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.CARRIER_ID, val);
    }

    /**
     * The field reaches ACCOUNT_TYPE through addGlobalParams, which runs after any account_type
     * the caller supplies in the map overload of pushCustomEventWithGlobalParams, so both writes
     * reach the same key and this field is written last.
     */
    public static void setAccountType(String val) {
        accountType = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.ACCOUNT_TYPE, val);
    }

    /**
     * Stored and mirrored to the APPSFLYER_ID global. event_getAppsflyerID takes its ID as an
     * argument and sends it only as the label, without touching this field.
     */
    public static void setAppsFlyerDeviceID(String val) {
        appsFlyerDeviceID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.APPSFLYER_ID, val);
    }

    /**
     * Stored and mirrored to the ADVERTISING_ID global; sent from the field under that key by
     * addGlobalParams.
     */
    public static void setAdvertisingId(String val) {
        advertisingId = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.ADVERTISING_ID, val);
    }

    /**
     * Stored and mirrored to the BRAZE_UUID global; sent from the field by addGlobalParams as the
     * last key of the identity block.
     */
    public static void setBrazeUUID(String val) {
        brazeUUID = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.BRAZE_UUID, val);
    }

    /**
     * Stored and mirrored to the COUNTRY_CODE global; sent from the field by addGlobalParams.
     */
    public static void setCountryCode(String val) {
        countryCode = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.COUNTRY_CODE, val);
    }

    /**
     * Stores only; AREA_ID comes from this int in addGlobalParams, so no global carries the area.
     */
    public static void setAreaId(int val) {
        mAreaId = val;
    }

    /**
     * Stored and mirrored to the DEVICE_TIMEZONE global; sent from the field by addGlobalParams.
     */
    public static void setDeviceTimezone(String val) {
        deviceTimezone = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_TIMEZONE, val);
    }

    /**
     * Stored and mirrored to the APP_LAUNCH_TRIGGER global. event_onelink writes an empty
     * APP_LAUNCH_TRIGGER onto its own event before the push, and addGlobalParams then writes this
     * field under the same key.
     */
    public static void setAppLaunchTrigger(String val) {
        appLaunchTrigger = val;
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, val);
    }

    /**
     * Copies the ad context (life ID, system, duration, height, width, title, ID, space ID, type,
     * load-failure message and error code) from the globals onto cv, with each key as both source
     * and target of DimensionFiller.addFromGlobal. It reads only globals, so the values sent are
     * whatever the ad code stored there before the VAST or pause-ad method that calls this.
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
     * Download payloads take series name, product ID, episode, thumbnail URL, ISP, CDN, premium
     * flag and data consumed straight from the bean's fields, then VIDEO_TYPE and
     * HEARTBEAT_INTERVAL from the globals.
     */
    private void addDownloadParams(CustomVariables cv, DownloadBean bean) {
        // A null bean adds nothing, not even the two global keys, so the event goes out with only
        // what the caller set and what addGlobalParams adds.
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

    /**
     * Live streaming context: channel ID, name and type, heartbeat interval, resolution, video
     * type, product, series and episode, video time, play duration, live offset, data consumed and
     * player session ID, all copied from the globals with the same key as source and target.
     * Unlike addVideoPlayerParams it adds no fixed player name, version or mute flag and no
     * DATA_CONSUMED fallback.
     */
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

    /**
     * Shared context for most video events and video screen views. Almost every key is copied from
     * the globals unchanged. The exceptions are DATA_CONSUMED, which falls back to "0", and three
     * fixed values set further down. Callers add their own dimensions after this call, so a key
     * such as VIDEO_TIME, SCREEN_MODE or SCREEN_REFERRER that a caller sets is written after the
     * copy made here.
     */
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
        // Content provider, DRM, genre, sub-genre and type are copied like the keys above, after
        // DATA_CONSUMED and before the fixed player values.
        DimensionFiller.addFromGlobal(Dimension.CONTENT_CP, cv, Dimension.CONTENT_CP);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_DRM, cv, Dimension.CONTENT_DRM);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_GENRE, cv, Dimension.CONTENT_GENRE);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_SUB_GENRE, cv, Dimension.CONTENT_SUB_GENRE);
        DimensionFiller.addFromGlobal(Dimension.CONTENT_TYPE, cv, Dimension.CONTENT_TYPE);
        // IS_MUTE is always "false" here; no global and no player state is consulted.
        cv.addDimension(Dimension.IS_MUTE, "false");
        // The player name is a string constant and the version comes from the static
        // bitmovinVersion, so every video payload reports the same player unless that field is
        // reassigned.
        cv.addDimension(Dimension.VIDEO_PLAYER_NAME, "bitmovin");
        cv.addDimension(Dimension.VIDEO_PLAYER_VERSION, bitmovinVersion);
        // VIDEO_TYPE and HEARTBEAT_INTERVAL close the list, the same two keys addDownloadParams
        // copies from the globals.
        DimensionFiller.addFromGlobal(Dimension.CONTENT_ENTRY, cv, Dimension.CONTENT_ENTRY);
        DimensionFiller.addFromGlobal(Dimension.VIDEO_TYPE, cv, Dimension.VIDEO_TYPE);
        DimensionFiller.addFromGlobal(Dimension.HEARTBEAT_INTERVAL, cv, Dimension.HEARTBEAT_INTERVAL);
    }

    /**
     * The parameter is named Dimension, like its type, so in the body Dimension means the
     * argument. A Dimension argument resolves to getGlobalValueByDimensionKey(Dimension), which
     * calls getDimension without the true flag, while GlobalDimension keys use the sibling
     * overload that passes true. The declared type of the key thus decides which getDimension form
     * is used.
     */
    private void addGlobalParamByDimensionKey(CustomVariables cv, Dimension Dimension) {
        cv.addDimension(Dimension, getGlobalValueByDimensionKey(Dimension));
    }

    /**
     * Reads a GlobalDimension with the two-argument getDimension(key, true). Callers passing a
     * Dimension, such as clickShare, reach the one-argument overload instead.
     */
    public static String getGlobalValueByDimensionKey(GlobalDimension Dimension) {
        return BasicTracker.getGlobalCustomVariables().getDimension(Dimension, true);
    }

    /**
     * Appends the shared identity block to a payload. Keys come from three sources: the globals
     * (device, session, installation, language, timestamp, user ID, social login, plan and partner
     * name, subscription dates and frequency, partner user ID), the static fields set by the
     * setters, and the literal "NULL" for VULICP_IDENTITY_TYPE and both package keys. It runs
     * inside each push method just before sending, so it writes every key it touches after the
     * calling method has finished.
     */
    private void addGlobalParams(CustomVariables cv) {
        // DEVICE_ID through INSTALLATION_ID are read from the globals on every push, so a change
        // to any of them shows on the next payload without a setter in this class.
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_ID);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_MODEL);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_NETWORK_MODE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_IP);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_OS);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_OS_VERSION);
        addGlobalParamByDimensionKey(cv, GlobalDimension.APP_SESSION_ID);
        addGlobalParamByDimensionKey(cv, GlobalDimension.DEVICE_TYPE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.INSTALLATION_ID);
        // From here on most values come from the static fields rather than the globals, so
        // changing one of these globals without calling its setter does not change what is sent.
        cv.addDimension(GlobalDimension.Firebase_Instance_ID, firebaseInstanceID);
        cv.addDimension(GlobalDimension.VU_DEVICE_ID, vuDeviceId);

        cv.addDimension(GlobalDimension.CARRIER_ID, carrierId);
        cv.addDimension(GlobalDimension.CARRIER_NAME, carrierName);
        cv.addDimension(GlobalDimension.MSISDN, msisdn);
        cv.addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, appLaunchTrigger);
        // appSetId is the value the last constructor with a context loaded from preferences, or
        // "NULL".
        cv.addDimension(GlobalDimension.APP_SET_ID, appSetId);
        cv.addDimension(GlobalDimension.APPSFLYER_ID, appsFlyerDeviceID);
        cv.addDimension(GlobalDimension.ADVERTISING_ID, advertisingId);
        cv.addDimension(GlobalDimension.COUNTRY_CODE, countryCode);
        // AREA_ID is a Dimension key while its neighbours are GlobalDimension keys; the int is
        // turned into text by concatenation, e.g. 0 becomes "0".
        cv.addDimension(Dimension.AREA_ID, mAreaId + "");
        // APP_LANGUAGE comes from the globals through the true-flag read, unlike the timezone on
        // the next lines, which comes from a field.
        addGlobalParamByDimensionKey(cv, GlobalDimension.APP_LANGUAGE);
        cv.addDimension(GlobalDimension.DEVICE_TIMEZONE, deviceTimezone);
        // EVENT_TIMESTAMP is copied from the globals and not computed here, so it holds whatever
        // that global was when this payload was built.
        addGlobalParamByDimensionKey(cv, GlobalDimension.EVENT_TIMESTAMP);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_ID);
        // USER_TYPE is the only user key taken from an int field; USER_ID beside it comes from the
        // globals.
        cv.addDimension(Dimension.USER_TYPE, mUserType + "");


        // Offer ID, name and partner go out under the USER_OFFER keys here and again under
        // OFFER_ID and OFFER_PARTNER near the end of this method.
        cv.addDimension(GlobalDimension.USER_OFFER_ID, offerId);
        cv.addDimension(GlobalDimension.USER_OFFER_NAME, offerName);
        cv.addDimension(GlobalDimension.USER_OFFER_PARTNER_NAME, offerPartner);

        cv.addDimension(GlobalDimension.VUCLIP_USER_ID, vuclipUserId);
        cv.addDimension(GlobalDimension.ACCOUNT_TYPE, accountType);
        addGlobalParamByDimensionKey(cv, GlobalDimension.SOCIAL_LOGIN_ID);
        cv.addDimension(GlobalDimension.VUCLIP_IDENTITY, vuclipIdentity);
        // Always the literal "NULL"; no setter or global supplies this key.
        cv.addDimension(GlobalDimension.VULICP_IDENTITY_TYPE, "NULL");
        cv.addDimension(GlobalDimension.USER_SUBS_TYPE, paymentStatus);
        // Plan name and subscription partner name are read from the globals with the true flag,
        // not from planName and partnerName.
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_PARTNER_NAME);
        // Both package keys are fixed to "NULL" in this block; the subscription methods send
        // packageId and packageName under the separate PACKAGE_ID and PACKAGE_NAME keys.
        cv.addDimension(GlobalDimension.USER_SUBSCRIPTION_PACKAGE_ID, "NULL");
        cv.addDimension(GlobalDimension.USER_SUBS_PACKAGE_NAME, "NULL");
        cv.addDimension(GlobalDimension.VUCLIP_PRIVILEGE_TYPE, vuclipPrivilegeType);
        cv.addDimension(GlobalDimension.VUCLIP_PRIVILEGES, vuclipPrivileges);
        // Subscription start and end dates and frequency come from the globals through the
        // true-flag read.
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_START_DATE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.USER_SUBSCRIPTION_END_DATE);
        addGlobalParamByDimensionKey(cv, GlobalDimension.SUBSCRIPTION_FREQUENCY);
        cv.addDimension(GlobalDimension.VUCLIP_PARTNER_ID, vuclipPartnerId);
        cv.addDimension(GlobalDimension.VUCLIP_PARTNER_NAME, vuclipPartnerName);
        // VUCLIP_PARTNER_USER_ID is read from the globals, where setVuclipPartnerUserId writes it,
        // while VUCLIP_PARTNER_ID and VUCLIP_PARTNER_NAME just above come from the static fields.
        addGlobalParamByDimensionKey(cv, GlobalDimension.VUCLIP_PARTNER_USER_ID);
        cv.addDimension(GlobalDimension.VUCLIP_USER_ID, vuclipUserId);
        cv.addDimension(GlobalDimension.Firebase_Instance_ID, firebaseInstanceID);

        cv.addDimension(GlobalDimension.OFFER_ID, offerId);
        cv.addDimension(GlobalDimension.OFFER_PARTNER, offerPartner);
        // The billing partner comes from the field set by setSubsBillingPartner, followed by the
        // BRAZE_UUID field.
        cv.addDimension(GlobalDimension.SUBS_BILLING_PARTNER, subsBillingPartner);
        cv.addDimension(GlobalDimension.BRAZE_UUID, brazeUUID);

    }

    /**
     * Every event path ends here. The global block is added through the event's
     * getCustomVariables, the same accessor the callers use to add their own dimensions before
     * calling this, and then the tracker pushes the event.
     */
    private void pushEvent(Tracker tracker, Event event) {
        CustomVariables customVariables = event.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushEvent(event);
    }

    /**
     * Same order for screen views, so even a screen view whose method adds no dimensions carries
     * the full user and device block.
     */
    private void pushScreenView(Tracker tracker, ScreenView screenView) {
        CustomVariables customVariables = screenView.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushScreenView(screenView);
    }

    /**
     * Same order for social interactions; only the share and test methods use this path.
     */
    private void pushSocialInteractions(Tracker tracker, SocialInteraction socialInteraction) {
        CustomVariables customVariables = socialInteraction.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushSocialInteractions(socialInteraction);
    }

    /**
     * Same order for timing events; only timing_event_test uses this path.
     */
    private void pushTimingEvent(Tracker tracker, TimingEvent timingEvent) {
        CustomVariables customVariables = timingEvent.getCustomVariables();
        addGlobalParams(customVariables);
        tracker.pushTimingEvent(timingEvent);
    }


	
	/**
	 * Stored and mirrored to the SUBS_BILLING_PARTNER global; sent from the field by
	 * addGlobalParams.
	 */
	public static void setSubsBillingPartner(String partner){
		subsBillingPartner=partner;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SUBS_BILLING_PARTNER,partner);
	}
	
	/**
	 * Stores the int only; no global is written, and USER_TYPE is sent from it as text.
	 */
	public static void setUserType(int userType){
		mUserType=userType;
	}
	
	/**
	 * Stored and mirrored to the VU_DEVICE_ID global; addGlobalParams sends the field under that
	 * key.
	 */
	public static void setVuDeviceId(String deviceId){
		vuDeviceId=deviceId;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VU_DEVICE_ID,deviceId);
	}
	
	/**
	 * Stores only; no global is written, and addGlobalParams sends it as VUCLIP_IDENTITY.
	 */
	public static void setVuclipIdentity(String id){
		vuclipIdentity=id;
	}
	
	/**
	 * Stored and mirrored to the VUCLIP_PARTNER_ID global; payloads get the field value.
	 */
	public static void setVuclipPartnerId(String id){
		vuclipPartnerId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_ID,id);
	}
	
	/**
	 * Stored and mirrored to the VUCLIP_PARTNER_NAME global; payloads get the field value.
	 */
	public static void setVuclipPartnerName(String name){
		vuclipPartnerName=name;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_NAME,name);
	}
	
	/**
	 * Stored and mirrored to the global VUCLIP_PARTNER_USER_ID, which is where addGlobalParams
	 * reads this key from.
	 */
	public static void setVuclipPartnerUserId(String id){
		vuclipPartnerUserId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PARTNER_USER_ID,id);
	}
	
	/**
	 * Replaces the "NA" default and mirrors it to the VUCLIP_PRIVILEGE_TYPE global.
	 */
	public static void setVuclipPrivilegeType(String type){
		vuclipPrivilegeType=type;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PRIVILEGE_TYPE,type);
	}
	
	/**
	 * Stored and mirrored to the VUCLIP_PRIVILEGES global; sent from the field by addGlobalParams.
	 */
	public static void setVuclipPrivileges(String privileges){
		vuclipPrivileges=privileges;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_PRIVILEGES,privileges);
	}
	
	/**
	 * Stored and mirrored to the VUCLIP_USER_ID global; addGlobalParams sends the field under that
	 * key.
	 */
	public static void setVuclipUserId(String id){
		vuclipUserId=id;
		BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.VUCLIP_USER_ID,id);
	}
	
	/**
	 * Share from the player. The label is "series (episode)" built from two globals, e.g. "Drama
	 * (Ep 3)". A null from getDimension becomes the text "null" in the label, as in any Java
	 * string concatenation.
	 */
	public void clickShare() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			// The tracker is keyed by the player screen and the USER_ID global as they stand at
			// this call; a new factory and tracker are built each time.
			Tracker tracker = trackerFactory.getTracker(Screen.VIDEO_PLAYER.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Social Share");
			event.setLabel(getGlobalValueByDimensionKey(Dimension.VIDEO_SERIES_NAME) +" ("+getGlobalValueByDimensionKey(Dimension.VIDEO_PRODUCT_EPISODE)+")");
			// Marked non-interactive even though a user action triggers it.
			event.setIsInteractive(false);
			event.setValue(null);
			CustomVariables customVariables = event.getCustomVariables();
			addVideoPlayerParams(customVariables);
			// GRID_TITLE is a Dimension key, so it goes through the one-argument read after the
			// player params.
			addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);
			pushEvent(tracker, event);
			
			// History uses the dedicated CLICK_SHARE type rather than the generic custom-event
			// type.
			BasicTracker.getEventHistory().addHistory(EventType.CLICK_SHARE);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
/**
 * Sent through the three-argument pushCustomEventWithGlobalParams, so the event has no label and
 * carries only category, action and the global block.
 */
public void event_1viu_logout(String screen){
		
		
		String viuEventCategory="Profile";
		String viuEventAction="Logout";

		
		pushCustomEventWithGlobalParams(screen, viuEventCategory, viuEventAction);
	}

/**
 * The breakPoint argument becomes the event action and label becomes the event label; the category
 * is fixed to "Profile".
 */
public void event_1viu_login(String screen, String label, String breakPoint) {

	
	
	String viuEventCategory="Profile";
	String viuEventAction=breakPoint;
	String viuEventLabel=label;

	// USER_SUBSCRIPTION_PLAN_NAME is read from the globals with the true flag and passed in the
	// map. The six-argument overload copies it onto the event, and addGlobalParams then writes the
	// same key from the same global.
	Map<EnumConstant<Integer>, String> map = new HashMap<EnumConstant<Integer>, String>();
	map.put(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME,
			BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_PLAN_NAME, true));


	// The map is passed with the label, and the last argument is null.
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
 * Sent on the member-center screen with category "API", action "Offer Activation" and no label.
 * The plan name from the globals is the only extra key before the global block.
 */
public void event_1viu_offer_activation() {
	
	// The same true-flag read and map as in event_1viu_login, so both events send the plan name
	// the same way.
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
 * Works on an Event the caller has already filled. Category, action, interactivity and value are
 * set here, and the label is read from the event's own VIDEO_PRODUCT_ID, so the caller must add
 * that key before the call for the label to carry the product.
 */
public void event_contentImpression(EnumConstant<String> screenEnum, Event event) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screenEnum.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			event.setCategory("Content");
			event.setAction("Impression");
			event.setIsInteractive(true);
			// The label comes from the event's variables, not from the globals.
			event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
			event.setValue(null);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Same as event_contentImpression except for the "Select" action.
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
	 * Same as event_contentImpression except for the "Swipe Next" action.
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
	 * Same as event_contentImpression except for the "Swipe Prev" action.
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
	 * Same as event_contentImpression except for the "View Pass" action.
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
	 * Sent on the background screen. Label, value and interactivity are never set, so they keep
	 * whatever a new Event holds. Failures go to printStackTrace rather than Log.e.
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
	 * Same as event_appInit except for the "Resume" action.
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
	 * The caller's label is used as given. After the player params, grid title, index, screen
	 * metadata and model type are copied from the globals, all as Dimension keys through the
	 * one-argument read.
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
				// History records the related-click-thumbnail type, unlike
				// event_videoClickThumbnail, which records its own type.
				BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CLICK_THUMBNAIL);
			} catch (Exception e) {
				Log.e("PCCW tracking", Log.getStackTraceString(e));
			}
		}
	
	/**
	 * The tracker screen is a fixed string, not a Screen constant. The label argument is sent as
	 * EVENT_STATUS, and the event itself gets no label.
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

	/**
	 * The caller passes the screen string directly. The label is the caller's, and no dimensions
	 * besides the global block are added.
	 */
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
	
	/**
	 * The caller's label is sent on the email-registration screen with action "Register Drop Off".
	 */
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
	 * Every grid and video dimension comes from the arguments, so this event depends on no earlier
	 * global state except USER_ID for the tracker. thumbnailPosition is used both as label and as
	 * GRID_POSITION_IDENTIFIER, while thumbnailIndex goes to GRID_POSITION.
	 */
	public void event_GridThumbnailClick(String thumbnailPosition, String gridTitle, String thumbnailIndex, String gridType, String seriesId, String series,
			String prodId, String prodName, String categoryId, String categoryName, String seriesThumbnail) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			// Always the shorts browse screen, whichever screen the call comes from.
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
			// seriesThumbnail is sent as EPISODE_THUMBNAIL_URL, the same key addVideoPlayerParams
			// and addDownloadParams use.
			customVariables.addDimension(Dimension.EPISODE_THUMBNAIL_URL, seriesThumbnail);
			pushEvent(tracker, event);
			BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
		} catch (Exception e) {
			Log.e("PCCW tracking", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * The argument-to-key mapping matches event_GridThumbnailClick, limited to the four grid keys.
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
	 * No label. entryPoint comes from the caller and PARTNER_TRIGGER_POINT from the globals.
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
	 * isHomePage picks both the tracker screen and the payload: true gives "Home" with no player
	 * context, false gives "Video - Player" with the full player params. ENTRY_POINT is the same
	 * fixed value either way.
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
	 * The caller supplies screen and label. The action and ENTRY_POINT are the same fixed casting
	 * value.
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
	 * The caller supplies action, label and the API name for REQUEST_API, always on the background
	 * screen. History is recorded as EVENT_SCREEN.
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
	 * Sent on the download screen with a fixed ENTRY_POINT and no label.
	 */
	public void event_download_list_upgrade() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.DOWNLOAD.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Profile");
			event.setAction("Subscription Interest");
			event.getCustomVariables().addDimension(Dimension.ENTRY_POINT, "DOWNLOAD_LIST_LIMIT");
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
	 * PAGE_FULL_PATH is the caller's deeplink path.
	 */
	public void event_deeplinkUTM(EnumConstant<String> screen, String deeplink_path) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			CustomVariables variables = event.getCustomVariables();
			variables.addDimension(GlobalDimension.PAGE_FULL_PATH, deeplink_path);
			String httpReferrer = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.HTTP_REFERRER);
			// HTTP_REFERRER is copied only when the global holds a non-empty string; for null or
			// "" the key is left off the event rather than sent empty.
			if (httpReferrer != null && !httpReferrer.isEmpty()) {
				variables.addDimension(GlobalDimension.HTTP_REFERRER, httpReferrer);
			}
			event.setCategory("Referrer");
			event.setAction("Deeplink");
			// The label is set to an empty string, not null.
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
	 * The argument serves only as the label and is not stored in firebaseInstanceID, so
	 * addGlobalParams still sends what setFirebaseInstanceID stored last.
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


			// DEVICE_OS and DEVICE_TYPE are added here with the one-argument read, and
			// addGlobalParams later writes both keys again through the true-flag read.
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
	 * The ID argument is only the label and is not stored in appsFlyerDeviceID. History uses the
	 * dedicated EVENT_GET_APPFLYER_ID type.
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
	 * Category and action come from the caller. The int value is widened to double, e.g. 30
	 * becomes 30.0, and the two timestamps are sent as VIDEO_TIMELINE_FROM and VIDEO_TIMELINE_TO
	 * after the player params.
	 */
	public void event_gestureMovement(EnumConstant<String> screen, String category, String action, int value, String timestamp_start, String timestamp_end, String episode_duration, boolean isLandScape) {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory(category);
			event.setAction(action);
			event.setLabel("");
			// The cast only widens; no scaling is applied.
			event.setValue((double) value);
			event.setIsInteractive(true);
			CustomVariables variables = event.getCustomVariables();
			addVideoPlayerParams(variables);
			variables.addDimension(Dimension.VIDEO_TIMELINE_FROM, timestamp_start);
			variables.addDimension(Dimension.VIDEO_TIMELINE_TO, timestamp_end);
			// String.valueOf with a String argument returns it unchanged, or the text "null" when
			// it is null.
			variables.addDimension(Dimension.EPISODE_DURATION, String.valueOf(episode_duration));
			// A global SCREEN_MODE takes precedence. Only when the global is null is isLandScape
			// used, giving "landscape" or "portrait". The check is for null only, so an empty
			// global string is still sent as is.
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
	 * No label. entrypoint comes from the caller and PARTNER_TRIGGER_POINT from the globals. The
	 * confirm and cancel methods below send the same payload.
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

	/**
	 * Same payload as event_messageBoxAppear with the "Confirm" action and its own history type.
	 */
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

	/**
	 * Same payload as event_messageBoxAppear with the "Cancel" action and its own history type.
	 */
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
	 * Always on the video screen. The download fields come from the bean; a null bean leaves only
	 * the global block.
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
	 * The label is the CHANNEL_ID global and the rest of the live context comes from
	 * addLiveParams. The five live methods below send the same payload with other actions.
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
	/**
	 * Same as event_live_play with the "Pause" action.
	 */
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

	/**
	 * Same as event_live_play with the "Video Exit" action.
	 */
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
	 * Same as event_live_play with the "Heartbeat" action.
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

	/**
	 * Same as event_live_play with the "Watching" action.
	 */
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

	/**
	 * Same as event_live_play with the "End" action.
	 */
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
	 * Sent through the three-argument overload on the player screen, so no label and no extra
	 * dimensions.
	 */
	public void event_lshapeAdClick() {
		pushCustomEventWithGlobalParams(Screen.VIDEO_PLAYER.getValue(), "L Shape Ad", "Click");
	}

	/**
	 * Same as the click method with the "Impression" action.
	 */
	public void event_lshapeAdImpression() {
		pushCustomEventWithGlobalParams(Screen.VIDEO_PLAYER.getValue(), "L Shape Ad", "Impression");
	}

	/**
	 * The label is "series (episode)" from the globals. Infoline article ID, title and
	 * LEAD_IN_LANDING are copied after the player params. The clicked and loaded methods below
	 * differ only in action.
	 */
	public void event_infoLineAdDetailClosed() {
		try {
			TrackerFactory trackerFactory = new TrackerFactory(context);
			Tracker tracker = trackerFactory.getTracker(Screen.SHOW_INFOLINE.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
			Event event = new Event();
			event.setCategory("Video");
			event.setAction("Infoline Ad Closed");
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
	 * Same payload as event_infoLineAdDetailClosed with the "Infoline Ad Clicked" action.
	 */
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

	/**
	 * Same payload as event_infoLineAdDetailClosed with the "Infoline Ad Loaded" action, marked
	 * interactive like the other two.
	 */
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
	 * Sends a screen view for the given screen with SCREEN_REFERRER fixed to the home screen's
	 * value. Unlike the screen_ methods it neither updates SCREEN_NAME nor renews the screen
	 * session ID.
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

    // Event-reporting methods: each one builds a tracking event for a screen or flow
    // (notifications, onboarding, One Tap login, subscriptions, player and ads) and sends it.






    public void event_notificationClick(EnumConstant<String> screen, String vProductId, String vCategoryId, String actionLabel, String producactFullPath) {
        // actionLabel is prefixed with "", so a null label is sent as the text "null".
        // producactFullPath goes to PAGE_FULL_PATH, and the product and category IDs go to their
        // video keys.
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Notification");
            event.setAction("Click");
            event.setIsInteractive(true);
            event.setLabel(""+actionLabel);
            event.setValue(null);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(GlobalDimension.PAGE_FULL_PATH, producactFullPath);
            customVars.addDimension(Dimension.VIDEO_PRODUCT_ID, vProductId);
            customVars.addDimension(Dimension.VIDEO_CATEGORY_ID, vCategoryId);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_NOTIFICATION_CLICK);
        }catch (Exception e){
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Always on the home screen. loginEntry is both the label and REGISTRATION_LOGIN_ENTRY; action
     * comes from the caller.
     */
    public void event_onboarding(String loginEntry, String action){
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(Screen.HOME.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction(action);
            event.setLabel(loginEntry);
            CustomVariables customVars = event.getCustomVariables();
            customVars.addDimension(Dimension.REGISTRATION_LOGIN_ENTRY, loginEntry);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    /**
     * Uses the same category, action and history type as event_deeplinkUTM, but takes the UTM
     * source and campaign from the caller.
     */
    public void event_onelink(EnumConstant<String> screen, String fullPath, String sourceValue, String actionValue) {
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            CustomVariables customVars = event.getCustomVariables();
            // A null fullPath leaves PAGE_FULL_PATH off the event.
            if (fullPath!=null){
                customVars.addDimension(GlobalDimension.PAGE_FULL_PATH, fullPath);
            }
            customVars.addDimension(GlobalDimension.UTM_SOURCE, sourceValue);
            customVars.addDimension(GlobalDimension.UTM_CAMPAIGN, actionValue);
            // APP_LAUNCH_TRIGGER is written empty here, and addGlobalParams later writes the same
            // key from appLaunchTrigger during the push.
            customVars.addDimension(GlobalDimension.APP_LAUNCH_TRIGGER, "");
            event.setCategory("Referrer");
            event.setAction("Deeplink");
            event.setLabel("");
            event.setValue(null);
            event.setIsInteractive(false);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_DEEPLINK_UTM);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    /**
     * The popup methods below all send through the four-argument overload on the login screen,
     * with a fixed category and action and a label naming the popup state.
     */
    public void event_onetap_credentials_selected(){
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Google One Tap", "Popup Closed", "credentials_selected");
    }

    /**
     * Here the status argument becomes the action and the login method the label, under the
     * "Universal Login" category.
     */
    public void event_onetap_login(String onetapStatus, String loginMethod){
        pushCustomEventWithGlobalParams(Screen.LOGIN.getValue(), "Universal Login", onetapStatus, loginMethod);
    }

    /**
     * The caller's state is the label for a popup-closed action.
     */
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

    /**
     * The user's selection is the label. It is sent on the background screen, taken from the fully
     * qualified constants Screen type.
     */
    public void event_os_push(String selection) {
        try{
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

    /**
     * The label is the AD_SPACE_ID global. The payload holds the player context followed by the ad
     * context.
     */
    public void event_pauseAd(String screenValue, String action) {
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Pause Ad");
            event.setAction(action);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_SPACE_ID));
            CustomVariables customVars = event.getCustomVariables();
            addVideoPlayerParams(customVars);
            addADParams(customVars);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
        } catch (Exception e) {
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }
    /**
     * option becomes the action and productId the label, on the member-center screen.
     */
    public void event_pdpa(String option, String productId) {
        pushCustomEventWithGlobalParams(Screen.MEMBER_CENTER.getValue(), "Profile", option, productId);
    }

    /**
     * The error message is taken from the ERROR_MESSAGE global after the player params, so the
     * player code has to store it before calling.
     */
    public void event_player_crashed(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Player Crashed");
            CustomVariables customVars = event.getCustomVariables();
            addVideoPlayerParams(customVars);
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

    /**
     * The label is "" plus LOGIN_METHOD, so a missing method shows as "null". Error, entry and
     * partner-trigger details are copied from the globals, which the login flow fills before this
     * call. ENTRY_POINT is the only key here read with the true flag.
     */
    public void event_profileLoginFailure(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Login failure");
            event.setIsInteractive(true);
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

    /**
     * The label is "" plus the payment method global. Payment method and partner trigger point are
     * its only extra keys.
     */
    public void event_profileSubscription(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription");
            event.setIsInteractive(true);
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
     * The label joins payment method and SKU with " - ", e.g. "card" and "sku_1" give "card -
     * sku_1". Most subscription keys are read with the true flag, and plan, package and partner
     * keys come from the static fields set by their setters.
     */
    public void event_profileSubscriptionBinding(String screenValue) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription binding");
            event.setIsInteractive(false);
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

    /**
     * The label here uses the one-argument read with a "" prefix, unlike the binding method.
     * Account number, token, error and partner-trigger values use the one-argument read, and the
     * rest use the true flag.
     */
    public void event_profileSubscriptionBindingFailure(String screenValue) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screenValue, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription binding failure");
            event.setIsInteractive(false);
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

    /**
     * Only the payment method is added, read without the true flag for both label and dimension.
     */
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
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_DETAIL);
        }catch (Exception e){
            Log.e("PCCW tracking",Log.getStackTraceString(e));
        }
    }

    /**
     * The fullest subscription payload: payment method, SKU, plan code, account number, token,
     * order ID, entry point, redemption code, partner trigger, currency and amount from the
     * globals, then the five static plan, package and partner fields.
     */
    public void event_profileSubscriptionInit(EnumConstant<String> screen) {
        try{
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Profile");
            event.setAction("Subscription Init");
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

    // Builds and sends event and screen tracking calls.

public void event_searchEngineSearchResultLoaded(EnumConstant<String> screen){
    // Search keyword, user input, group and results found are copied from the globals through the
    // Dimension overload; label and value are null.
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Search Result Loaded");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_RESULTS_FOUND);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_SEARCH_RESULT_LOADED);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Player params come first, then search, grid and infoline context from the globals. The label is
 * "series (episode)", so this payload reflects the selected title as stored in the globals.
 */
public void event_searchEngineFoundResult(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Click Thumbnail");
        event.setIsInteractive(true);
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        addVideoPlayerParams(customVariables);

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);

        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_RESULTS_FOUND);

        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_POSITION);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_INDEX);
        addGlobalParamByDimensionKey(customVariables, Dimension.INFOLINE_TITLE);

        addGlobalParamByDimensionKey(customVariables, Dimension.SCREEN_META_DATA);
        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_MODEL_TYPE);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_FOUND_RESULT);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}


/**
 * Like the result-loaded event without SEARCH_RESULTS_FOUND, recording the search history type.
 */
public void event_searchEngineSearch(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Search Engine");
        event.setAction("Search");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_USER_INPUT);
        addGlobalParamByDimensionKey(customVariables, Dimension.SEARCH_KEYWORD_GROUP);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SEARCH_ENGINE_SEARCH);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Unlike the search, profile and sysato methods, the shorts methods have no try/catch, so any
 * exception reaches the caller. They also overwrite category, action, label and value on the
 * caller's Event, so a reused Event keeps these values until they are set again.
 */
public void event_shortsComplete(EnumConstant<String> screen, Event event){
    // No context is copied from the globals; the event has to carry its video keys already, and
    // only addGlobalParams adds more.
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Complete Watching");
    event.setIsInteractive(true);
    // The label is the event's own VIDEO_PRODUCT_ID, as in the content methods.
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_COMPLETE_WATCHING);
}

public void event_shortsExit(EnumConstant<String> screen, Event event, String trigger){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Video Exit");
    event.setIsInteractive(true);
    // The label is "series (episode)" from the event's own variables, not from the globals;
    // TRIGGER is then added from the argument.
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
    event.setValue(null);
    event.getCustomVariables().addDimension(Dimension.TRIGGER, trigger);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
}

/**
 * Same as event_shortsComplete with the "Stop" action and the video-stop history type.
 */
public void event_shortsStop(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Stop");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_STOP);
}

/**
 * Same as event_shortsComplete with the "Stream" action; history uses the generic custom-event
 * type.
 */
public void event_shortsStream(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Stream");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
}

/**
 * Same as event_shortsComplete with the "Watching" action and the video-watching history type.
 */
public void event_shortsWatching(EnumConstant<String> screen, Event event){
    TrackerFactory trackerFactory = new TrackerFactory(this.context);
    String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
    Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

    event.setCategory("Video");
    event.setAction("Watching");
    event.setIsInteractive(true);
    event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
    event.setValue(null);

    pushEvent(ga, event);

    BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_WATCHING);
}

/**
 * The trigger argument becomes the label. Player params and GRID_TITLE are copied from the
 * globals.
 */
public void event_recommendationClick(EnumConstant<String> screen, String trigger){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Video");
        event.setAction("Click Thumbnail");
        event.setIsInteractive(true);
        event.setLabel(trigger);
        event.setValue(null);

        CustomVariables customVariables = event.getCustomVariables();

        addVideoPlayerParams(customVariables);

        addGlobalParamByDimensionKey(customVariables, Dimension.GRID_TITLE);

        // GRID_POSITION is added only when the screen's value equals "Home" exactly; a screen
        // value that differs in case or wording gets the grid title only.
        if("Home".equals(screen.getValue()))
            addGlobalParamByDimensionKey(customVariables, Dimension.GRID_POSITION);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CONTENT_CLICK);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * No label is set. The caller's landing URL is sent as LEAD_IN_LANDING on the QR scanner screen.
 */
public void event_scanQRCode(String referrerLandingUrl){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(Screen.QR_Code_Scanner.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("System");
        event.setAction("QR Code Scanner");
        event.setIsInteractive(true);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.LEAD_IN_LANDING, referrerLandingUrl);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * LEAD_IN_LANDING comes from the globals here, unlike event_scanQRCode, which takes it as an
 * argument.
 */
public void event_referrerLeadin(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Referrer");
        event.setAction("Leadin");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();

        customVariables.addDimension(Dimension.LEAD_IN_LANDING, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.LEAD_IN_LANDING));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_REFERRER_LEADIN);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_referrerSection(EnumConstant<String> screen, String section) {
}

/**
 * A screen view for any screen string. After the push the string becomes the global SCREEN_NAME
 * and the screen session ID is renewed with true, so events sent afterwards see the new screen
 * name.
 */
public void event_screen_name(String screen) {
    try {
        ScreenView screenView = new ScreenView();
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen, gaVisitorId);

        pushScreenView(ga, screenView);

        BasicTracker.getEventHistory().addHistory(EventType.SCREEN);
        BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screen);

        BasicTracker.renewScreenSessionID(true);
    } catch (Exception e) {
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Entry point and partner trigger point come from the globals through the one-argument read; no
 * label.
 */
public void event_profileSubscriptionInterest(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription interest");
        event.setIsInteractive(true);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));
        customVariables.addDimension(Dimension.PARTNER_TRIGGER_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PARTNER_TRIGGER_POINT));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_INTEREST);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * The label is the payment method with "" appended, so null reads "null". All five subscription
 * keys use the one-argument read here, unlike the binding methods.
 */
public void event_profileSubscriptionUnbinding(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription unbinding");
        event.setIsInteractive(true);
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD) + "");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
        customVariables.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID));

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_UNBINDING);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * Same keys as the unbinding event, marked non-interactive, with its own history type.
 */
public void event_profileSubscriptionUnbindingFailure(EnumConstant<String> screen){
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Subscription unbinding failure");
        event.setIsInteractive(false);
        event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD) + "");
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD));
        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_PLAN_CODE));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ACCOUNT_NUMBER));
        customVariables.addDimension(Dimension.SUBSCRIPTION_TOKEN, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_TOKEN));
        customVariables.addDimension(Dimension.SUBSCRIPTION_ORDER_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.SUBSCRIPTION_ORDER_ID));

        pushEvent(ga, event);
        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_SUBSCRIPTION_UNBINDING_FAILURE);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * The label is picturePath with "" appended, so a null path is sent as "null"; no extra dimensions
 * are added.
 */
public void event_profileUpdateUserPicture(EnumConstant<String> curScreen, String picturePath) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(curScreen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("Profile");
        event.setAction("Update user picture");
        event.setIsInteractive(true);
        event.setLabel(picturePath + "");
        event.setValue(null);
        event.getCustomVariables();

        pushEvent(ga, event);
        BasicTracker.getEventHistory().addHistory(EventType.EVENT_PROFILE_UPDATE_USER_PICTURE);
    } catch (Exception e) {
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

/**
 * The four sysato methods differ only in action text and history type. All are non-interactive
 * and send the video player params plus the given video time and timestamp strings unchanged.
 */
public void event_sysatoEvent4(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    // VIDEO_TIME from the caller is written after the player params, which also copied VIDEO_TIME
    // from the globals; CURRENT_TIMESTAMP is passed through as given.
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 4");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT4);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent3(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 3");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT3);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent2(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 2");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT2);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

public void event_sysatoEvent1(EnumConstant<String> screen, String videoTime, String currentTimestamp) {
    try {
        TrackerFactory trackerFactory = new TrackerFactory(this.context);
        String gaVisitorId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        Tracker ga = trackerFactory.getTracker(screen.getValue(), gaVisitorId);

        Event event = new Event();
        event.setCategory("sysato");
        event.setAction("event 1");
        event.setIsInteractive(false);
        event.setLabel(null);
        event.setValue(null);
        CustomVariables customVariables = event.getCustomVariables();
        addVideoPlayerParams(customVariables);
        customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
        customVariables.addDimension(Dimension.CURRENT_TIMESTAMP, currentTimestamp);

        pushEvent(ga, event);

        BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSATO_EVENT1);
    }catch (Exception e){
        Log.e("PCCW tracking", Log.getStackTraceString(e));
    }
}

    /**
     * Each public method sends one tracking event or screen view. It builds a new tracker for the
     * given screen and the USER_ID global dimension as it stands at call time. Any exception is logged
     * under "PCCW tracking" and swallowed, so a tracking failure never reaches the caller; event_test
     * is the one exception to this. Event history is recorded only after the push returns, so a failed
     * push leaves no history entry.
     */
    //partner id
    //partner name

	public void event_smart_tv_upgrade(){
        // A fixed ENTRY_POINT marks this subscription-interest event on the member-center screen;
        // no label.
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

	/**
	 * The caller supplies category and action. The label is label + "", so null becomes "null";
	 * nothing beyond the global block is added.
	 */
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
         * A screen view for the subscription page. Plan and partner come from the static fields
         * and ENTRY_POINT from the globals. After the push it records SCREEN history, stores the
         * screen name and renews the session ID with true.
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
                // PLAN_NAME takes planName and PARTNER_NAME takes partnerName here.
                customVariableDict.addDimension(Dimension.PLAN_NAME, planName);
                customVariableDict.addDimension(Dimension.PARTNER_ID, partnerId);
                customVariableDict.addDimension(Dimension.PARTNER_NAME, partnerName);
                customVariableDict.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));

                pushScreenView(t, e);
                BasicTracker.getEventHistory().addHistory(EventType.SCREEN);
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
	 * The label joins series and episode with an underscore, e.g. "Drama_Ep 3", unlike the "series
	 * (episode)" form most video events use. The caller's VIDEO_TIME is written after the player
	 * params.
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
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + "_" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE));
            e.setValue(null);



            CustomVariables customVariableDict = e.getCustomVariables();
            {
                addVideoPlayerParams(customVariableDict);
                customVariableDict.addDimension(Dimension.VIDEO_TIME, videoTime);


            }
            pushEvent(t, e);

            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SYSTEM_HAND_SHAKE);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * The videoTime argument is used only as the label, with "" appended; partner trigger point
	 * and action come from the globals.
	 */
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
            e.setLabel(videoTime + "");
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            {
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

	/**
	 * A screen view carrying the caller's screen metadata. It records EVENT_SCREEN history and
	 * does not update SCREEN_NAME or renew the session.
	 */
	public void event_tag_curated(EnumConstant<String> trackingScreen, String screenMetadata){
        Tracker t = null;
        ScreenView e = null;
        try {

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
	 * Sends a bare event with fixed category and action and records no history.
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

	/**
	 * The caller supplies category and action, and status + "" is the label, so null becomes
	 * "null".
	 */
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
	 * triggerPoint is both the label and REGISTRATION_LOGIN_ENTRY. History is recorded as
	 * EVENT_SCREEN.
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
            e.setLabel(triggerPoint);
            e.getCustomVariables().addDimension(Dimension.REGISTRATION_LOGIN_ENTRY, triggerPoint);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * The label is AD_ID with "" appended. The payload is player params followed by ad params.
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
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.AD_ID) + "");
            e.setValue(null);
            CustomVariables customVariableDict = e.getCustomVariables();
            addVideoPlayerParams(customVariableDict);
            addADParams(customVariableDict);
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_CLICKED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Same payload as event_vastAdClicked, non-interactive, plus the caller's VIDEO_AD_LOAD_TIME
	 * written last.
	 */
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
            customVariableDict.addDimension(Dimension.VIDEO_AD_LOAD_TIME, adLoadTime);

            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VAST_AD_COMPLETED);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Same payload as event_vastAdClicked, non-interactive and without a load time.
	 */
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
	 * Same as event_vastAdCompleted with the "Started" action and its own history type.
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
	 * Player params are copied first; the caller's series, product, episode, thumbnail and premium
	 * values are then written to the same keys. The label is "seriesName (episodeTitle)".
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
            e.setLabel(seriesName+" ("+episodeTitle+")");
            e.setValue(null);


            CustomVariables customVariableDict = e.getCustomVariables();
            {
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

	/**
	 * Category name, ID, genre and year are all copied from the globals on one long line; label
	 * and value are null.
	 */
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
            e.setLabel(null);
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_NAME, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_NAME));						customVariableDict.addDimension(Dimension.VIDEO_CATEGORY_ID, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_CATEGORY_ID));						customVariableDict.addDimension(Dimension.CATEGORY_GENRE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_GENRE));						customVariableDict.addDimension(Dimension.CATEGORY_YEAR, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.CATEGORY_YEAR));		
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_CHANGE_GENRE);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * Same four keys as the genre change, with the "Change year" action.
	 */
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

	/**
	 * The label is the category name global with "" appended; the same four category keys follow.
	 */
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

	/**
	 * The label is "series (episode)". GRID_POSITION is copied from the globals after the player
	 * params.
	 */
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
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)+" ("+BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE)+")");
            e.setValue(null);



            CustomVariables customVariableDict = e.getCustomVariables();
            {
                addVideoPlayerParams(customVariableDict);
                customVariableDict.addDimension(Dimension.GRID_POSITION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION));
            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CATEGORY_SELECT);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }

	/**
	 * The caller's video time is written after the player params, under a "series (episode)"
	 * label.
	 */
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
            e.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME)+" ("+BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE)+")");
            e.setValue(null);

            CustomVariables customVariableDict = e.getCustomVariables();
            {
                addVideoPlayerParams(customVariableDict);
                customVariableDict.addDimension(Dimension.VIDEO_TIME, videoTime);

            }
            pushEvent(t, e);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_NETWORK);
        } catch (Exception err) {
            Log.e("PCCW tracking", Log.getStackTraceString(err));
        }
    }


    /**
     * Only the player params are added; the new resolution reaches the payload through the
     * EPISODE_RESOLUTION global that addVideoPlayerParams copies.
     */
    public void event_videoChangeResolution(EnumConstant<String> screen) {
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Change Resolution");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_RESOLUTION);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoChangeScreenMode(EnumConstant<String> screen) {
    }

    /**
     * @param videoTimeMillisecond video_time in millisecond
     */
    public void event_videoChangeSubtitles(EnumConstant<String> screen, String videoTimeMillisecond) {
        // The caller's time is written to VIDEO_TIME after the player params copied the global
        // one.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Change Subtitles");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_SUBTITLES);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Handling Click Info button on video player.
     */
    public void event_videoClickInfo(EnumConstant<String> screen) {

        // Player params only, under the "series (episode)" label.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Click info");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CLICK_INFO);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Handling Click thumbnail, with the grid position and title.
     */
    public void event_videoClickThumbnail(EnumConstant<String> screen) {

        // After the player params, grid identifier, position and title are copied from the globals
        // with the one-argument read.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Click Thumbnail");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.GRID_POSITION_IDENTIFIER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION_IDENTIFIER));
            customVariables.addDimension(Dimension.GRID_POSITION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION));
            customVariables.addDimension(Dimension.GRID_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_TITLE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CLICK_THUMBNAIL);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoCompleteWatching(EnumConstant<String> screen) {

        // Non-interactive. PLAYLIST_ORDER and ACCUM_VV_PAGE are copied from the globals after the
        // player params.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Complete Watching");
            event.setIsInteractive(false);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.PLAYLIST_ORDER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PLAYLIST_ORDER));
            customVariables.addDimension(Dimension.ACCUM_VV_PAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ACCUM_VV_PAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_COMPLETE_WATCHING);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoDownload(EnumConstant<String> screen, DownloadBean bean) {

        // The label reads the bean's fields directly, so a null bean ends in the catch block and
        // nothing is sent.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download");
            event.setIsInteractive(true);
            event.setLabel(bean.video_series_name + " (" + bean.video_product_episode + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_DOWNLOAD);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Sent from the video player screen when the player is exited.
     */
    public void event_videoExit(int completionRate, String triggerMethod, String adLoadTime) {

        // Always on the player screen, whatever screen the caller is on. completionRate becomes
        // text, e.g. 75 gives "75"; triggerMethod goes to TRIGGER; history uses the generic
        // custom-event type.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(Screen.VIDEO_PLAYER.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Video Exit");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_COMPLETION_RATE, String.valueOf(completionRate));
            customVariables.addDimension(Dimension.TRIGGER, triggerMethod);
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, adLoadTime);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoLeave(EnumConstant<String> screen, String videoTimeMillisecond) {

    }

    public void event_videoPause(EnumConstant<String> screen) {

    }

    public void event_videoPlayerInit(EnumConstant<String> screen) {

        // Non-interactive, player params only, recording the player-init history type.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Player init");
            event.setIsInteractive(false);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_PLAYER_INIT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Trigger when user click on related content on video player.
     * @param videoProductEpisode used as the event label
     */
    public void event_videoRelatedContentClick(EnumConstant<String> screen, String videoProductEpisode) {

        // The argument prefixed with "" is the label. GRID_TITLE from the globals follows the
        // player params.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Related content click");
            event.setIsInteractive(true);
            event.setLabel("" + videoProductEpisode);
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.GRID_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_TITLE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CONTENT_CLICK);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoResume(EnumConstant<String> screen) {
    }

    /**
     * The given action is sent as the event action, labelled with the series name.
     */
    public void event_videoShowEpisodes(EnumConstant<String> screen, String catergoryAction) {

        // The label is "" plus the series name global, so a missing name shows as "null".
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction(catergoryAction);
            event.setIsInteractive(true);
            event.setLabel("" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME));
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_SHOW_EPISODES);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * The seek bar was dragged: the timeline bounds the player set as VIDEO_TIMELINE_FROM and
     * VIDEO_TIMELINE_TO are copied from the globals onto the event.
     */
    public void event_videoTimelineAdjust(EnumConstant<String> screen) {
        // The label adds " " and "(" as two literals, giving the same "series (episode)" form as
        // the other video events.
        try {
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Timeline Adjust");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " " +
                    "(" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);
            CustomVariables customVariables = event.getCustomVariables();
            addVideoPlayerParams(customVariables);
            DimensionFiller.addFromGlobal(Dimension.VIDEO_TIMELINE_FROM, customVariables, Dimension.VIDEO_TIMELINE_FROM);
            DimensionFiller.addFromGlobal(Dimension.VIDEO_TIMELINE_TO, customVariables, Dimension.VIDEO_TIMELINE_TO);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_TIMELINE_ADJUST);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoStop(EnumConstant<String> screen, String videoTimeMillisecond) {

        // The caller's time goes to VIDEO_TIME after the player params.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Stop");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_STOP);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * @param videoTimeMillisecond present playing time
     */
    public void event_videoSubscriptionInterest(EnumConstant<String> screen, String videoTimeMillisecond) {
        // The caller's time goes to VIDEO_TIME, and ENTRY_POINT comes from the globals through the
        // one-argument read.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Subscription interest");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);
            customVariables.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_SUBSCRIPTION_INTEREST);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Player is playing a video.
     * @param videoTimeMillisecond present playing time
     * @param adStatus ad status of the video
     * @param vastRTTElapse ad load time
     */
    public void event_videoWatching(EnumConstant<String> screen, String videoTimeMillisecond, String adStatus, String vastRTTElapse) {
        // After the player params: the caller's time, USER_SUBSCRIPTION_SOURCE from the globals,
        // the caller's ad status and load time, and playlist order and accumulated page views from
        // the globals.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Watching");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);
            customVariables.addDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE));
            customVariables.addDimension(Dimension.VIDEO_AD_STATUS, adStatus);
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, vastRTTElapse);
            customVariables.addDimension(Dimension.PLAYLIST_ORDER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PLAYLIST_ORDER));
            customVariables.addDimension(Dimension.ACCUM_VV_PAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ACCUM_VV_PAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_WATCHING);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * @param videoProductEpisode sent as the event action
     */
    public void event_videoYouMayAlsoLike(EnumConstant<String> screen, String videoProductEpisode) {

        // The argument becomes the action, not the label; the label is "" plus the series name
        // global.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction(videoProductEpisode);
            event.setIsInteractive(true);
            event.setLabel("" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME));
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_YOU_MAY_ALSO_LIKE);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_cancelled(EnumConstant<String> screenId, DownloadBean bean) {

    }

    /**
     * Successfully download video
     */
    public void event_video_download_complete(EnumConstant<String> screen, String timeTaken, DownloadBean bean) {

        // timeTaken must parse as a number: "12.5" gives value 12.5, while a non-numeric string or
        // null throws inside Double.valueOf, the catch logs it and nothing is sent. The original
        // string is also sent as TIME_TAKEN.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download Complete");
            event.setValue(Double.valueOf(timeTaken));

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            //specific parameters
            customVariables.addDimension(Dimension.TIME_TAKEN, timeTaken);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Always on the download screen; a null bean leaves only the global block.
     */
    public void event_video_download_deleted(DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(Screen.DOWNLOAD.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Delete Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * ERROR_MESSAGE comes from the globals after the download fields.
     */
    public void event_video_download_halted(EnumConstant<String> screen, DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download Halted");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            //specific parameters
            customVariables.addDimension(Dimension.ERROR_MESSAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_MESSAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Always on the download screen, with the "Renew Download" action.
     */
    public void event_video_download_renewed(DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(Screen.DOWNLOAD.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Renew Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * The caller chooses the screen; payload as in the other download methods.
     */
    public void event_video_download_resumed(EnumConstant<String> screen, DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Resume Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_play(EnumConstant<String> screen, String videoAdStatus, String videoLoadTime) {
        // Interactivity and value are left unset. The caller's ad status and load time follow the
        // player params.
        try {
            TrackerFactory trackerFactory = new TrackerFactory(context);
            Tracker tracker = trackerFactory.getTracker(screen.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Play");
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

    public void event_video_quality_change_click() {
    }

    public void event_video_stream(String videoAdStatus, String videoLoadTime) {
        // Like event_video_play, but always on the player screen with the "Stream" action.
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

    public void nKickoff1() {
        // A screen view under a fixed screen string with SCREEN_META_DATA fixed to "Device Limit".
        // It records EVENT_SCREEN history and does not touch SCREEN_NAME.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker("Premiums - Pop-up", BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.SCREEN_META_DATA, "Device Limit");

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_SCREEN);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void network_request_fail(String screen, String errorCode, String errorMessage) {
        // The caller supplies the screen, code and message; no label.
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
     * Only six snake_case keys are recognised, matched case-sensitively, and any other key is
     * ignored. Each value is cast to String, so a non-String value throws ClassCastException, the
     * catch logs it and the event is not sent.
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
                for(String key:keys) {
                    if(key.equals("subscription_payment_method")){
                        customVariables.addDimension(Dimension.SUBSCRIPTION_PAYMENT_METHOD,(String) dimensions.get(key));
                    }
                    if(key.equals("subscription_sku")){
                        customVariables.addDimension(Dimension.SUBSCRIPTION_SKU,(String) dimensions.get(key));
                    }
                    if(key.equals("subscription_plan_code")){
                        customVariables.addDimension(Dimension.SUBSCRIPTION_PLAN_CODE,(String) dimensions.get(key));
                    }
                    // user_id, user_type and account_type are written here and again by
                    // addGlobalParams during the push, from the USER_ID global, mUserType and
                    // accountType.
                    if(key.equals("user_id")){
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
        // Screen methods follow the order push, history, SCREEN_NAME, then renewScreenSessionID;
        // here the renewal flag is false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.TNC.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_TNC);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.TNC.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_aisDeepLinkSubscription() {
        // PARTNER_TRIGGER_POINT is copied from the globals before the tracker is built; renewal
        // flag false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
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
        // Same payload and order as the deep-link subscription screen, with its own screen
        // constant and history type.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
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

    public void screen_bookmark() {
        // No session renewal here, unlike most screen methods.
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
        // The history is cleared before the push, and the new SCREEN_CATEGORY entry is added after
        // it, so the clear cannot remove that entry; renewal flag true.
        try {
            BasicTracker.getEventHistory().clearUp();
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.CATEGORY.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_CATEGORY);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.CATEGORY.getValue());
            BasicTracker.renewScreenSessionID(true);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_disclaimer() {
        // Plain screen view; renewal flag false.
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
        // NUMBER_OF_DOWNLOAD is copied from the globals; renewal flag false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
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

    public void screen_downloadAndBookmarkPopup() {
        // No session renewal for this popup.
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

    public void screen_emailLogin() {
        // Plain screen view; renewal flag false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.EMAIL_LOGIN.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_EMAIL_LOGIN);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.EMAIL_LOGIN.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_facebookLogin() {
        // Plain screen view for this login screen; renewal flag false.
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

    public void screen_forgotPassword() {
        // Plain screen view; renewal flag false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.FORGOT_PASSWORD.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_FORGOT_PASSWORD);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.FORGOT_PASSWORD.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void screen_history() {
        // No session renewal here.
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
        // Clears the history first, as screen_category does, and renews with true.
        try {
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
        // Grid identifier, position and title are copied from the globals; renewal flag false.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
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
        // Clears the history first and renews with true.
        try {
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

    public void screen_liveTv() {
        // Uses the CHANNELS screen and history type and renews with true.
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
        // Referrer and partner trigger point and action come from the globals; no session renewal.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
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

    public void screen_loginSuccessToast(String userId, String isSubscriber, String isProductionMode) {
        // isSubscriber is sent as IS_NEW_USER and isProductionMode as SCREEN_META_DATA, under a
        // fixed screen string. It records SCREEN_LOGIN history and leaves SCREEN_NAME unchanged.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            customVariables.addDimension(GlobalDimension.USER_ID, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.IS_NEW_USER, isSubscriber);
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

    public void screen_maintenance(String errorCode, String errorMessage) {
        // The caller's error code and message are sent; no session renewal.
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.MAINTENANCE.getValue(),BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.ERROR_CODE,errorCode);
            customVariables.addDimension(Dimension.ERROR_MESSAGE,errorMessage);
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_MAINTENANCE);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.MAINTENANCE.getValue());
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }


    /**
     * Construct the facade without a context
     */
    public TrackingEventFacade() {
        // Delegates with null, so the static preferences and appSetId are left untouched and
        // trackers get a null context.
        this(null);
    }

    /**
     * Screen View: Member Center Screen
     */
    public void screen_memberCenter(){
        // No renewScreenSessionID call here.
        try {
            Screen screenEnum = Screen.MEMBER_CENTER;
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            this.pushScreenView(tracker, screen);
            // 2. Record the event history in BasicTracker to provide 'now track screen' info.
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_MEMBER_CENTER);
            // 3. Save the current screen name to global custom variable
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, screenEnum.getValue());
        } catch (Exception e) {
            Log.e("Example tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: No Connection Screen
     */
    public void screen_noConnectionScreen(String errorCode, String errorMessage){
        // The caller's error code and message are added before the push; no session renewal.
        try {
            Screen screenEnum = Screen.NO_CONNECTION_SCREEN;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(screenEnum.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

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
        // Takes any screen name and records no event history, unlike the other screen methods.
        try {
            // 1. Retrieve current global custom variables
            ScreenView screen = new ScreenView();
            screen.getCustomVariables();
            TrackerFactory trkFactory = new TrackerFactory(context);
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
        // Plain screen view; renewal flag false.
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
        // LEAD_IN_REFERRER is copied from the globals; renewal flag true.
        try {
            Screen screenEnum = Screen.PUSH_NOTIFICATION;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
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
        // Referrer and partner trigger values come from the globals; renewal flag false.
        try {
            Screen screenEnum = Screen.REGISTER_BY_EMAIL;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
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
     * Plain screen view; renewal flag false.
     */
    public void screen_registerByEmailStep1() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.REGISTER_BY_EMAIL_STEP_1.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_REGISTER_BY_EMAIL_STEP1);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.REGISTER_BY_EMAIL_STEP_1.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Plain screen view; renewal flag false.
     */
    public void screen_registerByEmailStep2() {
        try {
            ScreenView screenView = new ScreenView();
            CustomVariables customVariables = screenView.getCustomVariables();
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(Screen.REGISTER_BY_EMAIL_STEP_2.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            pushScreenView(tracker, screenView);
            BasicTracker.getEventHistory().addHistory(EventType.SCREEN_REGISTER_BY_EMAIL_STEP2);
            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.SCREEN_NAME, Screen.REGISTER_BY_EMAIL_STEP_2.getValue());
            BasicTracker.renewScreenSessionID(false);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }
	
    /**
     * Screen View: Search Screen
     */
    public void screen_search(){
        // Clears the history first; SCREEN_META_DATA comes from the globals; renewal flag false.
        try {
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
        // EPISODE_TAG comes from the globals; no session renewal.
        try {
            Screen screenEnum = Screen.SEARCH_TAG;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();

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
        // Carries the full player params; no session renewal.
        try {
            Screen screenEnum = Screen.SHARE;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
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
        // The shorts screen methods all record the SCREEN_SHORTS history type and renew with true.
        try {
            Screen screenEnum = Screen.SHORTS_BROWSE;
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
     * Same as screen_shortsBrowse with the category screen.
     */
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

    /**
     * Same as screen_shortsBrowse with the for-you screen.
     */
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

    /**
     * Same as screen_shortsBrowse with the listing screen.
     */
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

    public void screen_shortsPlayer(ScreenView screen){
        // Pushes the ScreenView the caller built, so its dimensions come from the caller, and
        // pushScreenView adds the global block to it.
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
        // Player params, then infoline article ID and title from the globals; no session renewal.
        try {
            Screen screenEnum = Screen.SHOW_INFOLINE;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            this.addVideoPlayerParams(customVariables);
            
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
        // Calls the no-argument renewScreenSessionID before building the screen view, and records
        // no history.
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
        // Clears the history first and renews with true.
        try {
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
        // Clears the history first and renews with true.
        try {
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
        // USER_ID and a fixed SCREEN_META_DATA are set under a fixed screen string. It records
        // SCREEN_LOGIN history and leaves SCREEN_NAME unchanged.
        try {
            ScreenView screen = new ScreenView();
            CustomVariables customVariables = screen.getCustomVariables();
            customVariables.addDimension(GlobalDimension.USER_ID, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            customVariables.addDimension(Dimension.SCREEN_META_DATA, "TV Upgrade P+ Failure");
            TrackerFactory trkFactory = new TrackerFactory(context);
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
        // param_screenReferred is written after the player params, which also copied
        // SCREEN_REFERRER from the globals; LEAD_IN_REFERRER follows.
        try {
            Screen screenEnum = Screen.VIDEO_PLAYER;
            // 1. Retrieve current global custom variables
            CustomVariables customVariables = null;
            ScreenView screen = new ScreenView();
            customVariables = screen.getCustomVariables();
            
            // Add Video player params to dto
            this.addVideoPlayerParams(customVariables);
            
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
     * A screen view under a fixed "Video - Player" string. History uses the generic custom-event
     * type; renewal flag false.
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
        // The first argument's value names the tracker's screen. The social target is "series
        // (episode)", and the caller's time goes to VIDEO_TIME after the player params.
        try {
            TrackerFactory trkFactory = new TrackerFactory(context);
            Tracker tracker = trkFactory.getTracker(_socialAction.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            SocialInteraction socialInteraction = new SocialInteraction();
            socialInteraction.setSocialNetwork(_socialNetwork);
            socialInteraction.setSocialAction("Share video");
            socialInteraction.setSocialTarget(
                                                BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) +
                                                " ("+
                                                BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) +
                                                ")"
                                              );
            
            CustomVariables customVariables = socialInteraction.getCustomVariables();

            // Add Video player params to dto
            this.addVideoPlayerParams(customVariables);
            
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTime);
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
      // Sends a social interaction with a fixed action and no target; records no history.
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
        // The timing event comes from tracker.createTimingEvent. A non-numeric or null _value
        // throws from the Double conversion straight to the caller.
        TrackerFactory trkFactory = new TrackerFactory(context);
        Tracker tracker = trkFactory.getTracker(_screenName.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
        // Create a timing event instance
        TimingEvent timingEvent = tracker.createTimingEvent();
        timingEvent.setCategory("Testing");
        timingEvent.setName("Testing timing event");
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
        // A GlobalDimension key is read through getGlobalValueByDimensionKey(GlobalDimension), the
        // true-flag form.
        _customVariables.addDimension(_key, getGlobalValueByDimensionKey(_key));
    }
    
    /**
     * A Dimension key is read with the one-argument getDimension.
     */
    public static String getGlobalValueByDimensionKey(Dimension key) {
        return BasicTracker.getGlobalCustomVariables().getDimension(key);
    }

    /**
     * event_type becomes the action; otherwise this behaves like the two-argument download method,
     * including the exception on a null bean.
     */
    public void event_videoDownload(EnumConstant<String> tracker_setting,
                                    String event_type,
                                    DownloadBean tracking_params) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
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
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_DOWNLOAD);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Adds neither player nor ad params. The label is the event's own AD_ID, so the caller's event
     * has to carry it.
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
            event.setLabel(event.getCustomVariables().getDimension(Dimension.AD_ID));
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
     * Same as the Event-based completed method with the "Started" action.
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
     * The parameters map to keys by position: referrer_type to series name, referrer_section to
     * episode, program_id to product ID, safe_category_en to thumbnail URL and category_en to
     * premium flag; event_type is the action.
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
            addVideoPlayerParams(customVariables);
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
     * The caller's event keeps its dimensions; only its label, from the event's own
     * VIDEO_PRODUCT_ID, and its fixed fields are set here.
     */
    public void event_videoBookmark(EnumConstant<String> tracker_setting, Event event) {
        try {
            TrackerFactory factory = new TrackerFactory(context);
            Tracker tracker = factory.getTracker(tracker_setting.getValue(), BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));
            event.setCategory("Video");
            event.setAction("Bookmark");
            event.setIsInteractive(true);
            event.setLabel(event.getCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_ID));
            event.setValue(null);
            pushEvent(tracker, event);
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_BOOKMARK);
        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Category, action and label only; the global block is the sole payload.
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
     * The parameters named label, order and resolution hold the category, action and label. Every
     * map entry is copied as given, before addGlobalParams adds the global block.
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
     * Category and action only; no label.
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
     * String keys recorded in BasicTracker's event history after pushes; getValue returns the
     * string given to each constant.
     */
    public enum EventType implements EnumConstant<String> {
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
        EVENT_VIDEO_CHANGE_NETWORK("event_videoChangeNetwork"),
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

        /**
         * The text returned by getValue.
         */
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
