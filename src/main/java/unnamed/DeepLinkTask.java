/*
 * Resolves a universal link and turns it into an analytics payload. prepare() marks the task
 * started, then takes one of three paths: it completes at once when there is no link, handles the
 * raw link directly when BaseApplication.isNotificationsEnabled is set, or posts work on the
 * "TaskAppLink" EventBus2 tag that asks a link-mapping endpoint for the mapped URL and handles
 * that. handleDeepLink() classifies an http(s) URL by keywords in its path and fills a string map
 * with an action code and parameters. It serializes the map with Gson for
 * AnalyticsReporter.parseJson and writes shared static state on BaseApplication,
 * UpgradeFlowState.INSTANCE and the tracking holders.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dratatix.tv.lib.domain.vuclip.LinkMappingInfo;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeepLinkTask extends BaseTask {
    /**
     * Must be assigned before prepare() runs, because both the emptiness check and the request
     * body read it; null or empty makes prepare() complete without doing anything.
     */
    public String universalLink;

    public DeepLinkTask(int restartBy) {
        super(restartBy);
    }

    @Override
    public final void init() {
        super.init();
        // Assigned after super.init(), so this label wins over whatever the base initialisation
        // sets.
        this.name = "app link";
    }

    @Override
    public final void prepare() {
        this.state = 1;

        if (StringUtils2.isEmpty(this.universalLink)) {
            super.complete();
            return;
        }
        final String deepLink = this.universalLink;
        // With this flag set, the link is handled as given, synchronously on the calling thread,
        // and the task completes right after.
        if (BaseApplication.isNotificationsEnabled) {
            handleDeepLink(deepLink);
            super.complete();
            return; // without connecting to api/utils/link-mapping
        }
        // Resolve the universal link through the link-mapping service
        EventBus2.forTag("TaskAppLink").post(new Runnable() {
            @Override
            public final void run() {
                try {
                    final String urlString = AppUrlHelper.buildLanguageUrl(
                            AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/mobile?r=/utils/link-mapping"), null);
                    JsonObject jsonObject = new JsonObject();
                    // Reads the field rather than the captured deepLink local, so the body carries
                    // whatever universalLink holds when the runnable actually runs.
                    jsonObject.addProperty("universal_link", universalLink);
                    // A null response or an empty body skips handling without error; the task
                    // still completes below.
                    HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(urlString, jsonObject.toString().getBytes());
                    if (response != null) {
                        String responseText = response.getBodyText();
                        if (!StringUtils2.isEmpty(responseText)) {
                            LinkMappingInfo linkMappingInfo = JsonUtils3.parseJson(LinkMappingInfo.class, responseText, null);
                            // Only status code 0 counts as success; any other code, or a null
                            // parse result, leaves the link unhandled.
                            if (linkMappingInfo != null && linkMappingInfo.status.code == 0) {
                                handleDeepLink(linkMappingInfo.data.url);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                    // On an exception, AnalyticsReporter.notificationInfo is cleared before the task
                    // completes.
                    AnalyticsReporter.notificationInfo = null;
                }
                // Reached after a success, a skipped response and a caught exception alike, so the
                // task finishes whichever way the request went.
                complete();
            }
        });
    }

    @Override
    public final void release() {
        super.release();
    }

    /**
     * Static, so it needs no task instance; prepare() calls it with the raw link on one path and
     * with the mapped URL on the other. Null, empty and non-http(s) links return without reporting
     * anything.
     */
    public static void handleDeepLink(String deepLink) {
        if (StringUtils2.isEmpty(deepLink)) {
            return;
        }
        Uri uri = Uri.parse(deepLink);
        if (deepLink.startsWith("https") || deepLink.startsWith("http")) {
            Map<String, String> map = new HashMap<>();
            // fixed app id
            map.put("app_id", "6");
            /*
             * Rules:
             * If URL contains /partner-binding => contains proper params
             * If URL contains /vod => action is 2
             */
            String urlPath = uri.getPath();
            // A URL without a path is still reported, with action 0 and only app_id besides.
            if (urlPath == null) {
                map.put("action", "0");
                AnalyticsReporter.parseJson(new Gson().toJson(map));
                return;
            }
            // Each test is a substring search on the whole path, so branch order decides:
            // partner-binding is checked first, then vod, and so on, and a path containing several
            // keywords takes the earliest matching branch.
            if (urlPath.contains("partner-binding")) {
                // Process params
                String countryCode = deepLink.substring(deepLink.indexOf("ott/") + 4, deepLink.indexOf("ott/") + 6);
                if (!TextUtils.isEmpty(countryCode)) {
                    map.put("country_code", countryCode);
                }
                // area id per country code, -1 when unknown
                final StringBuilder areaIdStringBuilder = new StringBuilder("");
                // Example: "hk" yields area_id "1" and "th" yields "4".
                switch (countryCode) {
                    case "au":
                        areaIdStringBuilder.append(6);
                        break;
                    case "hk":
                        areaIdStringBuilder.append(1);
                        break;
                    case "nz":
                        areaIdStringBuilder.append(7);
                        break;
                    case "ph":
                        areaIdStringBuilder.append(5);
                        break;
                    case "sg":
                        areaIdStringBuilder.append(2);
                        break;
                    case "th":
                        areaIdStringBuilder.append(4);
                        break;
                    default:
                        areaIdStringBuilder.append(-1);
                        break;
                }
                map.put("area_id", areaIdStringBuilder.toString());
                String lang = deepLink.substring(deepLink.indexOf(countryCode) + 3, deepLink.indexOf("partner-binding") - 1);
                int languageFlagId = DefaultLocales.resolveFlagId(lang, countryCode);
                // The resolved flag id is stored as a decimal string, like every other map value.
                map.put("language_flag_id", languageFlagId + "");
                // Analytics for action = 2
                if ("vod".equals(uri.getQueryParameter("landing"))) {
                    map.put("action", "2");
                    map.put("pid", uri.getQueryParameter("productId"));
                }
            } else {
                if (urlPath.contains("vod")) {
                    map.put("action", "2");
                    // Extract the product id from /vod/123123/
                    final Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/vod\\/(\\d*)\\/");
                    final Matcher matcher = pattern.matcher(urlPath);
                    if (matcher.find()) {
                        map.put("pid", matcher.group(1));
                    }
                    // Process params
                    String countryCode = deepLink.substring(deepLink.indexOf("ott/") + 4, deepLink.indexOf("ott/") + 6);
                    if (!TextUtils.isEmpty(countryCode)) {
                        map.put("country_code", countryCode);
                    }
                    // area id per country code, -1 when unknown
                    final StringBuilder areaIdStringBuilder = new StringBuilder("");
                    switch (countryCode) {
                        case "au":
                            areaIdStringBuilder.append(6);
                            break;
                        case "hk":
                            areaIdStringBuilder.append(1);
                            break;
                        case "nz":
                            areaIdStringBuilder.append(7);
                            break;
                        case "ph":
                            areaIdStringBuilder.append(5);
                            break;
                        case "sg":
                            areaIdStringBuilder.append(2);
                            break;
                        case "th":
                            areaIdStringBuilder.append(4);
                            break;
                        default:
                            areaIdStringBuilder.append(-1);
                            break;
                    }
                    map.put("area_id", areaIdStringBuilder.toString());
                    String lang = deepLink.substring(deepLink.indexOf(countryCode) + 3, deepLink.indexOf("vod") - 1);
                    int languageFlagId = DefaultLocales.resolveFlagId(lang, countryCode);
                    map.put("language_flag_id", languageFlagId + "");
                } else if (urlPath.contains("premium") && !urlPath.contains("premium-redirect")) {
                    try {
                        String upgradeAction = uri.getQueryParameter("action");
                        String userId = uri.getQueryParameter("user_id");
                        // Action 300 needs both the action and user_id query parameters; both are
                        // stored on UpgradeFlowState.INSTANCE, and a non-empty entry parameter
                        // sets both referrer fields as well.
                        if (!StringUtils2.isEmpty(upgradeAction) && !StringUtils2.isEmpty(userId)) {
                            map.put("action", "300");

                            UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = upgradeAction;
                            UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID = userId;
                            String referrer = uri.getQueryParameter("entry");
                            if (!StringUtils2.isEmpty(referrer)) {
                                UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = referrer;
                                UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = referrer;
                            }
                        } else {
                            // If either parameter is missing, the action is 109 and
                            // UpgradeFlowState is left untouched.
                            map.put("action", "109");
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("page_option"))) {
                            map.put("page_option", uri.getQueryParameter("page_option"));
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("operator_flag_id"))) {
                            map.put("operator_flag_id", uri.getQueryParameter("operator_flag_id"));
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("product_id"))) {
                            map.put("product_id", uri.getQueryParameter("product_id"));
                        }
                        // Partner parameters go into the map and are also pushed to
                        // ViuFAGlobalDimensions and TrackingEventFacade, so the tracking state
                        // receives them too, not just this event.
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("partner_id"))) {
                            map.put("partner_id", uri.getQueryParameter("partner_id"));
                            String value = uri.getQueryParameter("partner_id");
                            if (StringUtils2.isEmpty(value)) {
                                value = "NULL";
                            } else {
                                ViuFAGlobalDimensions.INSTANCE.setIntegratedPartnerId(value);
                            }
                            TrackingEventFacade.setVuclipPartnerId(value);
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("partner_name"))) {
                            map.put("partner_name", uri.getQueryParameter("partner_name"));
                            String value = uri.getQueryParameter("partner_name");
                            if (StringUtils2.isEmpty(value)) {
                                value = "NULL";
                            } else {
                                ViuFAGlobalDimensions.INSTANCE.setIntegratedPartnerName(value);
                            }
                            TrackingEventFacade.setVuclipPartnerName(value);
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("partner_user_id"))) {
                            map.put("partner_user_id", uri.getQueryParameter("partner_user_id"));
                            String value = uri.getQueryParameter("partner_user_id");
                            if (StringUtils2.isEmpty(value)) {
                                value = "NULL";
                            } else {
                                ViuFAGlobalDimensions.INSTANCE.setIntegratedPartnerUserId(value);
                            }
                            TrackingEventFacade.setVuclipPartnerUserId(value);
                        }
                        if (!StringUtils2.isEmpty(uri.getQueryParameter("package_id"))) {
                            map.put("package_id", uri.getQueryParameter("package_id"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (urlPath.contains("best-tv-shows-movies")) {
                    // Up to 3 path parameters: keyword, tagId, type
                    // Set action to 6
                    map.put("action", "6");
                    // Cut from the first occurrence of the keyword to the end of the link, query
                    // string included, then split on '/'. For example,
                    // .../best-tv-shows-movies/love%20story/12/drama gives keyword "love story"
                    // (decoded), tagId "12" and type "drama".
                    String deepLink1 = deepLink.substring(deepLink.indexOf("best-tv-shows-movies"));
                    if (!StringUtils2.isEmpty(deepLink1)) {
                        String[] parameters = deepLink1.split("[/]");
                        if (parameters.length >= 2) {
                            map.put("keyword", Uri.decode(parameters[1]));
                        }
                        if (parameters.length >= 3) {
                            map.put("tagId", parameters[2]);
                        }
                        if (parameters.length >= 4) {
                            map.put("type", parameters[3]);
                        }
                    }
                } else if (urlPath.contains("search")) {
                    // Set action to 7
                    map.put("action", "7");
                    // Only a non-empty keyword query parameter is copied; otherwise the event
                    // carries action 7 alone.
                    if (!StringUtils2.isEmpty(uri.getQueryParameter("keyword"))) {
                        map.put("keyword", uri.getQueryParameter("keyword"));
                    }
                } else if (urlPath.contains("pair")) {
                    // Every pair link sets tvPairLinkOpened, even when no pin code is found.
                    BaseApplication.tvPairLinkOpened = true;
                    // Set action to 107
                    map.put("action", "107");
                    // A code query parameter takes precedence over a pin in the path and sets
                    // tvPinFromPath to false. A path pin sets it to true. With neither, only the
                    // action is reported.
                    if (!StringUtils2.isEmpty(uri.getQueryParameter("code"))) {
                        BaseApplication.tvPinFromPath = false; // meaning it is tvpincode flow
                        map.put("tvpincode", uri.getQueryParameter("code"));
                        // In the code flow, the action and entry parameters also update
                        // UpgradeFlowState, as in the premium branch, but no user id is stored.
                        String upgradeAction = uri.getQueryParameter("action");
                        if (!StringUtils2.isEmpty(upgradeAction)) {
                            UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = upgradeAction;
                        }
                        String referrer = uri.getQueryParameter("entry");
                        if (!StringUtils2.isEmpty(referrer)) {
                            UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = referrer;
                            UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = referrer;
                        }
                    } else if (deepLink.contains("pair/")) {
                        // Pin code is part of the path
                        BaseApplication.tvPinFromPath = true;
                        // The pin is the digit run after /pair/, with no trailing slash required;
                        // for example, /ott/sg/en/pair/482913 gives tvpincode 482913.
                        final Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/pair\\/(\\d*)");
                        final Matcher matcher = pattern.matcher(urlPath);
                        if (matcher.find()) {
                            map.put("tvpincode", matcher.group(1));
                        }
                    }
                } else if (urlPath.contains("live") || urlPath.contains("channels")) {
                    // Set action to 301
                    map.put("action", "301");
                    // Check if deeplink is /live/123123/
                    final Pattern pattern1 = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/live\\/(\\d*)\\/");
                    final Pattern pattern2 = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/live\\/(\\d*)");
                    final Pattern pattern3 = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/channels\\/(\\d*)\\/");
                    final Pattern pattern4 = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/channels\\/(\\d*)");
                    final Matcher matcher1 = pattern1.matcher(urlPath);
                    final Matcher matcher2 = pattern2.matcher(urlPath);
                    final Matcher matcher3 = pattern3.matcher(urlPath);
                    final Matcher matcher4 = pattern4.matcher(urlPath);
                    if (matcher1.find()) {
                        map.put("channel_id", matcher1.group(1));
                    } else if (matcher2.find()) {
                        map.put("channel_id", matcher2.group(1));
                    } else if (matcher3.find()) {
                        map.put("channel_id", matcher3.group(1));
                    } else if (matcher4.find()) {
                        map.put("channel_id", matcher4.group(1));
                    }
                } else if (urlPath.contains("short-drama-for-you")) {
                    // Set action to 401
                    map.put("action", "401");
                } else if (urlPath.contains("short-drama-category")) {
                    // Set action to 403
                    map.put("action", "403");
                    // Check if deeplink is /short-drama-category/123123/
                    final Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/short-drama-category\\/(\\d*)");
                    final Matcher matcher = pattern.matcher(urlPath);
                    if (matcher.find()) {
                        map.put("cid", matcher.group(1));
                    }
                } else if (urlPath.contains("short-drama")) {
                    // Set action to 402
                    map.put("action", "402");
                    // Check if deeplink is /short-drama/123123/
                    final Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/short-drama\\/(\\d*)");
                    final Matcher matcher = pattern.matcher(urlPath);
                    if (matcher.find()) {
                        map.put("pid", matcher.group(1));
                    }
                } else if (urlPath.contains("category")) {
                    // Set action to 4
                    map.put("action", "4");
                    // Check if deeplink is /category/123123/
                    final Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/category\\/(\\d*)\\/");
                    final Matcher matcher = pattern.matcher(urlPath);
                    if (matcher.find()) {
                        map.put("cid", matcher.group(1));
                    }
                } else {
                    // Set action to 0
                    map.put("action", "0");
                }
            }
            // The map becomes a JSON object string before AnalyticsReporter.parseJson receives it.
            AnalyticsReporter.parseJson(new Gson().toJson(map));
        }
    }

}
