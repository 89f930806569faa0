/*
 * Obtains an app-wide token on a background executor in two HTTP steps and reports the outcome to
 * a Handler. A GET to /api/config yields the country code, client IP and optional carrier. When
 * the carrier gives a direct URL, an XML reply from it is parsed for a phone number and
 * transaction id. These values go into a form posted to /api/auth/token, together with device and
 * build details, a one-shot identity value, an account id read once from a legacy SQLite table,
 * and an endpoint ARN. A valid reply is stored as the universal token and sent with message code
 * 10013, while a failed config or token step sends 10014 with no payload.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dratatix.tv.lib.domain.vuclip.GetConfigInfo;
import com.dratatix.tv.lib.domain.vuclip.GetTokenInfo;
import com.dratatix.tv.lib.domain.vuclip.UInfo;
import com.dratatix.tv.lib.domain.vuclip.VulcipUserInfo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;
import com.gallelio.tracking.analytics.ViuFANetworkEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class UniversalTokenFetcher {

    /**
     * Receives the result messages from notifyResult; when it is null, results are dropped
     * silently.
     */
    public final Handler handler;
    /**
     * Sent with the config request and used when parsing its JSON reply; it stays null when the
     * single-argument constructor is used.
     */
    public String sessionToken;


    /**
     * ReplyHandler is assigned to the Handler field, so it must be a Handler subtype.
     */
    public UniversalTokenFetcher(ReplyHandler ref, String token) {
        this.handler = ref;
        this.sessionToken = token;
    }

    public UniversalTokenFetcher(Handler handler) {
        this.handler = handler;
    }

    /**
     * Opens an instrumented GET connection with a 10 s read timeout and a 15 s connect timeout,
     * and returns its body stream; the caller owns the stream and must close it.
     */
    public static InputStream openUrlStream(String urlString) throws IOException {
        HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        con.setReadTimeout(10000);
        con.setConnectTimeout(15000);
        con.setRequestMethod("GET");
        con.setDoInput(true);
        con.connect();
        // Any HTTP status of 400 or above yields null instead of a stream, so callers treat null
        // as a failed request rather than catching an exception.
        if (con.getResponseCode() >= 400) {
            con.disconnect();
            return null;
        }
        return con.getInputStream();
    }

    /**
     * Walks the parser from its current event to END_DOCUMENT and collects one UInfo per uinfo
     * element, filling msisdn and htxnid from child elements of that name.
     */
    public static ArrayList parseUInfoList(XmlPullParser myParser) throws IOException, XmlPullParserException {
        UInfo parsedUInfo = null;
        ArrayList uInfoList = null;
        int eventType = myParser.getEventType();

        // The event codes follow XmlPullParser: 0 START_DOCUMENT, 1 END_DOCUMENT, 2 START_TAG, 3
        // END_TAG.
        while (eventType != 1) {
            switch (eventType) {
                // The list is only created at START_DOCUMENT, so the parser must be fresh when
                // passed in, as it is in fetchToken.
                case 0:
                    uInfoList = new ArrayList();
                    break;
                case 1:
                default:
                    break;
                case 2:
                    String name = myParser.getName();
                    if ("uinfo".equals(name)) {
                        parsedUInfo = new UInfo();
                    } else if (parsedUInfo != null) {
                        if ("msisdn".equals(name)) {
                            parsedUInfo.msisdn = myParser.nextText();
                        } else if ("htxnid".equals(name)) {
                            parsedUInfo.htxnid = myParser.nextText();
                        }
                    }
                    break;
                // The closing tag is matched ignoring case, whereas the opening tag is matched
                // exactly.
                case 3:
                    if ("uinfo".equalsIgnoreCase(myParser.getName()) && parsedUInfo != null) {
                        uInfoList.add(parsedUInfo);
                    }
                    break;
            }
            // nextText has already moved past a text-only element, so this advances from its end
            // tag.
            eventType = myParser.next();
        }

        return uInfoList;
    }

    /**
     * Reuses the stored universal token and allows the detected phone number and transaction id to
     * be sent.
     */
    public final void requestToken() {
        this.fetchToken(false, true);
    }

    /**
     * When forceRegenerate is true, an empty token is sent instead of the stored one. When
     * includeMsisdn is false, msisdn and htxnid are neither sent nor recorded as tracking
     * dimensions. All work runs on the executor, and the result arrives only through the handler.
     */
    public final void fetchToken(boolean forceRegenerate, boolean includeMsisdn) {
        EventBus2.getExecutor("Universal Token").execute(new Runnable() {
            @Override
            public final void run() {

                String countryCode = null;
                String ip = null;

                HttpClientUtils.ResponseWrapper response = null;
                String viuToken = null;

                String configUrl = UrlBuilder.build("/api/config");
                response = HttpClientUtils.getWithToken(configUrl, null, sessionToken);

                // lastErrorCode A0003 marks a config failure and A0004 a token failure. Both report
                // 10014.
                if (response == null) {
                    FirebaseCrashlytics.getInstance().log("GetTokenProtocol,api/config API Failed,result is null");
                    BaseApplication.lastErrorCode = "A0003";
                    notifyResult(10014, null);
                    return;
                }
                // A reply counts as usable only when it parses and has a country code; otherwise
                // the else branch at the end reports A0003.
                GetConfigInfo configInfo = (GetConfigInfo) JsonUtils3.parseJson(GetConfigInfo.class, response.getBodyText(), sessionToken);
                if (configInfo != null && configInfo.countryCode != null) {
                    ip = configInfo.ip;
                    // The IP is kept in default shared preferences and in the tracker's global
                    // dimensions, and the country code in PreferenceStore, AppSettings and the
                    // tracking facade, so later calls read the same values.
                    PreferenceManager.getDefaultSharedPreferences(BaseApplication.context).edit().putString("client-ip", ip).apply();
                    BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_IP, ip);
                    countryCode = configInfo.countryCode;
                    PreferenceStore.put("COUNTRY_CODE", countryCode);
                    AppSettings.INSTANCE.countryCode = countryCode;
                    TrackingEventFacade.setCountryCode(countryCode);

                    GetConfigInfo.Carrier carrierInfo = configInfo.carrier;
                    // These start empty so that the token form and the tracking dimensions still
                    // get values when no carrier or phone number is detected.
                    String carrierId = "";
                    String carrierName = "";
                    String msisdn = "";
                    String htxnid = "";
                    if (carrierInfo != null) {
                        carrierId = carrierInfo.id;
                        carrierName = carrierInfo.name;

                        // Carrier Detection API Success
                        AnalyticsLogging.logAnalyticsEvent(new ViuFANetworkEvent.carrierDetectionSuccess());

                        String msisdnApiURL = carrierInfo.msisdnDirectUrl;
                        // Phone-number detection is optional and runs only when the carrier
                        // supplies a non-blank direct URL.
                        if (!StringUtils2.isBlank(msisdnApiURL)) {
                            InputStream is = null;
                            try {
                                // MSISDN Detection Request
                                String eventLabel = msisdnApiURL;
                                TrackingDimensions2.createEventFacade().event_api("MSISDN Detection Request", "", eventLabel);

                                // MSISDN Detection Request API
                                AnalyticsLogging.logAnalyticsEvent(new ViuFANetworkEvent.msisdnDetectionRequest());

                                is = openUrlStream(msisdnApiURL);
                                // A null stream means the URL answered with status 400 or more,
                                // which is reported as a detection failure.
                                if (is != null) {
                                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                                    parser.setInput(is, null);
                                    ArrayList uInfoList = parseUInfoList(parser);
                                    // Only the first uinfo record is used; an empty list leaves
                                    // msisdn and htxnid empty without logging success or failure.
                                    if (uInfoList.size() > 0) {
                                        UInfo uInfo = (UInfo) uInfoList.get(0);
                                        msisdn = uInfo.msisdn;
                                        htxnid = uInfo.htxnid;

                                        // MSISDN Detection Successful
                                        TrackingDimensions2.createEventFacade().event_api("MSISDN Detection Success", msisdn, eventLabel);
                                        ViuFANetworkEvent.msisdnDetectionSuccess viuFANetworkEvent = new ViuFANetworkEvent.msisdnDetectionSuccess();
                                        viuFANetworkEvent.setEvent_label(msisdn);

                                        // MSISDN Detection Successful
                                        AnalyticsLogging.logAnalyticsEvent(viuFANetworkEvent);
                                    }
                                } else {
                                    // MSISDN Detection Failure
                                    TrackingDimensions2.createEventFacade().event_api("MSISDN Detection Failed", "", eventLabel);

                                    // MSISDN Detection Failure
                                    AnalyticsLogging.logAnalyticsEvent(new ViuFANetworkEvent.msisdnDetectionFail());
                                }
                            } catch (Exception e) {
                                // Any parse or network error here is recorded and swallowed, so
                                // token retrieval continues without a phone number.
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.getMessage();
                            } finally {
                                // Runs on every path, including the null-stream and exception
                                // paths, so the detection stream is always released.
                                IoHelper.closeQuietly(is);
                            }
                        }
                    }

                    String deviceId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_ID);
                    // The literal text null is sent as dataTrackingDeviceId when the tracker has
                    // no device id.
                    if (deviceId == null) {
                        deviceId = "null";
                    }

                    Map<String, ErrorCodeRegistry.ErrorCode> errorCodes = ErrorCodeRegistry.errorCodes;
                    // This key is passed both to the token POST and to the JSON parse of its
                    // reply.
                    String token = StringKeyedCache.store("launch");
                    String tokenUrl = UrlBuilder.build("/api/auth/token");

                    // The string concatenations turn a null value into the text null instead of
                    // throwing, so the form builder never receives a null value from these fields.
                    FormBody.Builder formBuilder = (new FormBody.Builder())
                            .add("countryCode", "" + countryCode)
                            .add("platform", "android")
                            .add("platformFlagLabel", BaseApplication.getPlatformFlag());
                    Locale locale = Locale.getDefault();
                    formBuilder = formBuilder
                            .add("language", "" + AppSettings.INSTANCE.currentLanguageId)
                            .add("deviceId", PreferenceStore.getString("vu_device_id", "NULL"))
                            .add("dataTrackingDeviceId", deviceId)
                            .add("osVersion", "" + Build.VERSION.SDK_INT)
                            .add("appVersion", VersionFormatter.format(BaseApplication.context))
                            .add("buildVersion", "" + BaseApplication.getAppVersionCode())
                            .add("carrierId", "" + carrierId)
                            .add("carrierName", "" + carrierName)
                            .add("appBundleId", BaseApplication.context.getPackageName())
                            .add("vuclipUserId", "")
                            .add("deviceBrand", Build.BRAND)
                            .add("deviceModel", Build.MODEL)
                            .add("flavour", "all");

                    // Global Dimension of Carrier Detection
                    String carrierInfo_c = StringFormat.orDefault(carrierId, "");
                    ViuFAGlobalDimensions viuFAGlobalDimensions = ViuFAGlobalDimensions.INSTANCE;
                    viuFAGlobalDimensions.setCarrierId(carrierInfo_c);
                    // Blank carrier values are reported to the tracking facade as NULL; for
                    // example, with no carrier, carrierId stays empty and the facade gets NULL.
                    TrackingEventFacade.setCarrierId(StringUtils2.isBlank(carrierInfo_c) ? "NULL" : carrierInfo_c);


                    String carrierInfo_d = "" + carrierName;
                    viuFAGlobalDimensions.setCarrierName(carrierInfo_d);
                    TrackingEventFacade.setCarrierName(StringUtils2.isBlank(carrierInfo_d) ? "NULL" : carrierInfo_d);


                    String msisdn_d;
                    // Both branches set the dimension, so a phone number from an earlier run is
                    // overwritten with an empty value when detection fails or includeMsisdn is
                    // false.
                    if (!StringUtils2.isBlank(msisdn) && includeMsisdn) {
                        msisdn_d = "" + msisdn;
                        viuFAGlobalDimensions.setMsisdn(msisdn_d);
                        TrackingEventFacade.setMsisdn(!StringUtils2.isBlank(msisdn_d) ? msisdn_d : "NULL");
                    } else {
                        msisdn_d = "";
                        viuFAGlobalDimensions.setMsisdn(msisdn_d);
                        TrackingEventFacade.setMsisdn(!StringUtils2.isBlank(msisdn_d) ? msisdn_d : "NULL");
                    }


                    // Push Partner Detection Request
                    try {
                        if (!StringUtils2.isBlank(configInfo.linknet.partner.id)) {
                            HashMap<EnumConstant<Integer>, String> customParams = new HashMap<EnumConstant<Integer>, String>();
                            customParams.put(Dimension.REQUEST_API, configUrl);
                            TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(Screen.BACKGROUND.getValue(), "API", "Network Partner Detection", null, customParams, null);
                        }
                        String partnerName = configInfo.linknet.partner.name;
                    } catch (Exception e) {
                    }

                    // The stored identity value is sent once as identity and then cleared, so a
                    // later call will not send it again.
                    if (!StringUtils2.isBlank(PreferenceStore.getString("sp_token", ""))) {
                        formBuilder.add("identity", PreferenceStore.getString("sp_token", ""));
                        PreferenceStore.put("sp_token", "");
                    }
                    if (!StringUtils2.isBlank(msisdn) && includeMsisdn) {
                        formBuilder.add("msisdn", "" + msisdn);
                    }
                    if (!StringUtils2.isBlank(htxnid) && includeMsisdn) {
                        formBuilder.add("htxnid", "" + htxnid);
                    }


                    VulcipUserInfo viuUser = null;
                    ViuDatabaseHolder.open().getClass();
                    // One-time transfer of the legacy user record from the local ViuUserDB
                    if (!PreferenceStore.getBoolean("vuclip_user_db_data_transfer_done", false)) {
                        ArrayList<VulcipUserInfo> userList = new ArrayList<>();

                        // The legacy database is closed in the finally block, whether or not the
                        // query succeeds.
                        SQLiteDatabase viuUserDatabase = SQLiteDatabase.openOrCreateDatabase(BaseApplication.context.getDatabasePath("ViuUserDB"), null);

                        Cursor cursor = null;
                        try {
                            cursor = viuUserDatabase.rawQuery("SELECT  * FROM VIU_USER", null);
                            if (cursor != null && cursor.moveToFirst()) {
                                do {
                                    VulcipUserInfo user = new VulcipUserInfo();

                                    user.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                                    user.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
                                    user.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
                                    user.setPartnerId(cursor.getString(cursor.getColumnIndex("partnerId")));

                                    userList.add(user);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                            viuUserDatabase.close();
                        }
                        // Only the first legacy row supplies the account id; the other rows are
                        // ignored.
                        if (ListUtils2.isNotEmpty(userList)) {
                            PreferenceStore.putBoolean("vuclip_user_db_data_transfer_done", true);
                            viuUser = userList.get(0);
                        }
                    }

                    String accountId = "";
                    if (viuUser != null && !TextUtils.isEmpty(viuUser.getAccountId())) {
                        accountId = viuUser.getAccountId();
                    }
                    // The accountId field is added only when the legacy row has a non-empty value,
                    // and the same check later triggers the upgrade step.
                    if (!TextUtils.isEmpty(accountId)) {
                        formBuilder.add("accountId", accountId);
                    }

                    // The ARN is added only when EndpointRegistry returns a non-blank value.
                    if (!StringUtils2.isBlank(EndpointRegistry.getEndpointArn2())) {
                        formBuilder.add("arn", EndpointRegistry.getEndpointArn2());
                    }

                    String universalToken = forceRegenerate ? "" : PreferenceStore.getString("UNIVERSAL_TOKEN", "");
                    // The universal token, which is empty when regenerating, travels with the
                    // form, and the launch key is also passed to the post.
                    response = HttpClientUtils.postForm(tokenUrl, formBuilder.build(), universalToken, token);
                    if (response == null) {
                        FirebaseCrashlytics.getInstance().log("GetTokenProtocol,auth/token API Failed,httpResult is null");
                        BaseApplication.lastErrorCode = "A0004";
                        notifyResult(10014, null);
                    } else {
                        response.getBodyText();
                        GetTokenInfo tokenInfo = (GetTokenInfo) JsonUtils3.parseJson(GetTokenInfo.class, response.getBodyText(), token);
                        // Success requires a parsed reply with status 1 and a non-blank token; for
                        // example, status 0 with a token present still reports A0004.
                        if (tokenInfo == null || tokenInfo.status.intValue() != 1 || StringUtils2.isBlank(tokenInfo.token)) {
                            FirebaseCrashlytics.getInstance().log("GetTokenProtocol,Get Token Failed," + ((tokenInfo == null) ? "tokenInfo is null" : "") + ((tokenInfo == null) ? "" : "status:" + tokenInfo.status) + ((tokenInfo != null) ? ", token is empty:" + StringUtils2.isBlank(tokenInfo.token) : ""));
                            BaseApplication.lastErrorCode = "A0004";
                            notifyResult(10014, null);
                        } else {
                            // The token is written to UpgradeFlowState and PreferenceStore before
                            // the handler is notified, so a receiver that reads it back on 10013
                            // sees the new value.
                            TokenStatus.INSTANCE.status = 0;
                            viuToken = tokenInfo.token;
                            UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = viuToken;
                            PreferenceStore.put("UNIVERSAL_TOKEN", viuToken);
                            notifyResult(10013, tokenInfo.token);

                            // The upgrade check runs after the success message, and it sets the
                            // logged-in state only when TokenUpgrader.check returns true.
                            if (!TextUtils.isEmpty(accountId)) {
                                TokenUpgrader.enabled = true;
                                if (TokenUpgrader.check(null, true)) {
                                    BaseApplication.setLoggedIn(true);
                                }
                            }
                        }
                    }
                } else {
                    // This branch covers a config reply that failed to parse or had no country
                    // code, which the null-response check above does not catch.
                    FirebaseCrashlytics.getInstance().log("GetTokenProtocol,api/config API Failed,configInfo or configInfo.countryCode is null");
                    BaseApplication.lastErrorCode = "A0003";
                    notifyResult(10014, null);
                }
            }
        });
    }

    /**
     * Sends what as the message code and data as its obj; in fetchToken, 10013 carries the token
     * and 10014 carries null.
     */
    public final void notifyResult(int what, String data) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        // Message.obtain reuses a pooled message instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = data;
        target.sendMessage(message);
    }
}
