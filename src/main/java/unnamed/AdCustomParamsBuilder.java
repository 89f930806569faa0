/*
 * Appends ad targeting key-value pairs to a video ad request URL, reading user, content and
 * subscription state from shared singletons. Each pair uses percent-encoded separators (%3D for
 * "=", %26 for "&", %2C for ","), so the whole set travels as the single value of the cust_params
 * query parameter. A pair is usually skipped when its key already appears in the URL. Values go
 * through urlEncode, and a failure in one pair is logged while the others are kept.
 */
package unnamed;

import android.text.TextUtils;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.DemandTagView;

import java.net.URLEncoder;
import java.util.List;

public final class AdCustomParamsBuilder {
    /**
     * A productId of -1 adds no product pair. excludeNonAnonymousPrivileges suppresses only
     * ott_privileges, not ott_user_privileges. The URL is checked with plain substring tests.
     */
    public static String buildCustomParams(int productId, String videoAdUrl, boolean excludeNonAnonymousPrivileges) {
        // Captured once so the correlator and scor values appended at the end are identical.
        long currentTimeMillis = System.currentTimeMillis();
        String params;
        // Every branch starts params with "&cust_params=isProjection%3Dfalse". The user type is
        // added only when the URL lacks it, and it is dropped if encoding fails.
        if (!videoAdUrl.contains("ott_user_type")) {
            String userType = "" + SubscriptionTier.getUserType();
            try {
                params = "&cust_params=isProjection%3Dfalse%26".concat("ott_user_type%3D" + urlEncode(userType));
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
                params = "&cust_params=isProjection%3Dfalse";
            }
        } else {
            params = "&cust_params=isProjection%3Dfalse";
        }
        if (!videoAdUrl.contains("ott_lang")) {
            try {
                String pair = "ott_lang%3D" + urlEncode(DefaultLocales.getLanguage());
                params = params + "%26" + pair;
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
        }
        // Profile pairs are added only when user info exists. An empty age, gender or income is
        // sent as "0", while an empty city or ISP adds no pair at all.
        if (BaseApplication.getUserInfo() != null) {
            try {
                String pair = "";
                if (!videoAdUrl.contains("ott_age_group")) {
                    UserProfile profile = UserProfile.INSTANCE;
                    pair = "%26ott_age_group%3D" + urlEncode(TextUtils.isEmpty(profile.getAge()) ? "0" : profile.getAge());
                }
                params = new StringBuilder(params).append(pair).toString();
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
            try {
                String pair = "";
                if (!videoAdUrl.contains("ott_gender")) {
                    UserProfile profile = UserProfile.INSTANCE;
                    pair = "%26ott_gender%3D" + urlEncode(TextUtils.isEmpty(profile.getGender()) ? "0" : profile.getGender());
                }
                params = new StringBuilder(params).append(pair).toString();
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
            try {
                String pair = "";
                if (!videoAdUrl.contains("ott_income")) {
                    UserProfile profile = UserProfile.INSTANCE;
                    pair = "%26ott_income%3D" + urlEncode(!TextUtils.isEmpty(profile.getIncome()) ? profile.getIncome() : "0");
                }
                params = new StringBuilder(params).append(pair).toString();
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
            try {
                UserProfile profile = UserProfile.INSTANCE;
                if (!TextUtils.isEmpty(profile.getCity())) {
                    params = params.concat(!videoAdUrl.contains("ott_city") ? "%26ott_city%3D" + urlEncode(profile.getCity()) : "");
                }
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
            try {
                UserProfile profile = UserProfile.INSTANCE;
                if (!TextUtils.isEmpty(profile.getIsP())) {
                    params = params.concat(!videoAdUrl.contains("ott_isp") ? "%26ott_isp%3D" + urlEncode(profile.getIsP()) : "");
                }
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
            // The interests fragment is appended as returned, after a %26 separator, without going
            // through urlEncode here.
            if (!videoAdUrl.contains("ott_interests")) {
                params = new StringBuilder(params).append("%26").append(UserProfile.INSTANCE.getOttInterestsUrl()).toString();
            }
        }
        if (!videoAdUrl.contains("ott_cate")) {
            try {
                String pair = "ott_cate%3D" + urlEncode(ContentWindowState.INSTANCE.categoryOttCate);
                params = params + "%26" + pair;
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
        }
        if (!videoAdUrl.contains("ott_series_id")) {
            // The series id is concatenated as is, without urlEncode and outside any try block.
            params = params + "%26" + "ott_series_id%3D" + DemandContentHolder.INSTANCE.seriesId;
        }
        if (!videoAdUrl.contains("ott_tags")) {
            DemandPageInfo.Data.Series pageSeries = DemandContentHolder.INSTANCE.series;
            if (pageSeries != null) {
                List<DemandPageInfo.Data.Series.SeriesTag> seriesTags = pageSeries.series_tag;
                // If no tag passes the filters, the bare "ott_tags%3D" key with an empty value is
                // still appended, as long as the series is non-null.
                String tagsPair = "ott_tags%3D";
                if (!ListUtils2.isEmpty(seriesTags)) {
                    // Counted across all groups so every tag after the first is comma-separated
                    int tagCount = 0;
                    for (DemandPageInfo.Data.Series.SeriesTag seriesTag : seriesTags) {
                        // Skips groups whose id parses to -1 or is not below
                        // DemandTagView.tags.length. For example, valid tags "Drama" and "Action"
                        // give "ott_tags%3Ddrama%2Caction".
                        if (seriesTag != null && ValueUtils.parseInt(seriesTag.id) != -1
                                && ValueUtils.parseInt(seriesTag.id) < DemandTagView.tags.length) {
                            List<DemandPageInfo.Data.Series.Tag> tags = seriesTag.tags;
                            if (!ListUtils2.isEmpty(tags)) {
                                for (DemandPageInfo.Data.Series.Tag tag : tags) {
                                    if (tag != null && !StringUtils2.isEmpty(tag.name)) {
                                        try {
                                            tagsPair = tagCount == 0 ? tagsPair + urlEncode(tag.name.toLowerCase())
                                                    : tagsPair + "%2C" + urlEncode(tag.name.toLowerCase());
                                            tagCount++;
                                        } catch (Exception e) {
                                            AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                params = params + "%26" + tagsPair;
            }
        }
        if (!videoAdUrl.contains("ott_privileges") && !TextUtils.isEmpty(UserUtils.getDisplayAdsStatus()) && !excludeNonAnonymousPrivileges) {
            try {
                String pair = "ott_privileges%3D" + urlEncode(UserUtils.getDisplayAdsStatus());
                params = params + "%26" + pair;
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
        }
        // Unlike the other pairs, this one ignores both the URL contents and
        // excludeNonAnonymousPrivileges. With user type 2 and status "vip" it appends
        // "%26ott_user_privileges%3D2_vip".
        if (!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                params = params + "%26ott_user_privileges%3D" + SubscriptionTier.getUserType() + "_" + urlEncode(UserUtils.getDisplayAdsStatus());
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "Ad_cust_tag");
            }
        }
        // The check looks for "product_id" but the key written is "ott_product_id", so either
        // spelling already in the URL suppresses the pair.
        if (!videoAdUrl.contains("product_id") && productId != -1) {
            try {
                String pair = "ott_product_id%3D" + urlEncode(String.valueOf(productId));
                params = params + "%26" + pair;
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "product_id");
            }
        }
        // These three checks include the leading "&", so a key that appears only inside an encoded
        // cust_params value (as "%26ott_...") does not suppress them.
        if (!videoAdUrl.contains("&ott_content_language")) {
            DemandContentHolder holder = DemandContentHolder.INSTANCE;
            if (holder.series != null) {
                try {
                    String pair = "ott_content_language%3D" + urlEncode(holder.series.language);
                    params = params + "%26" + pair;
                } catch (Exception e) {
                    AdLogger.logException(e, new StringBuilder("Exception: "), "language");
                }
            }
        }
        if (!videoAdUrl.contains("&ott_cpname")) {
            DemandContentHolder holder = DemandContentHolder.INSTANCE;
            if (holder.series != null) {
                try {
                    String pair = "ott_cpname%3D" + urlEncode(holder.series.cp_name);
                    params = params + "%26" + pair;
                } catch (Exception e) {
                    AdLogger.logException(e, new StringBuilder("Exception: "), "cpname");
                }
            }
        }
        if (!videoAdUrl.contains("&ott_app_ver")) {
            try {
                String pair = "ott_app_ver%3D" + VersionFormatter.getVersionName(BaseApplication.instance);
                params = params + "%26" + pair;
            } catch (Exception e) {
                AdLogger.logException(e, new StringBuilder("Exception: "), "ott_app_ver");
            }
        }
        // If the URL already carries "&cust_params=", every occurrence is replaced so the built
        // pairs come first, followed by %26 and the existing value. For example,
        // "&cust_params=a%3D1" becomes "&cust_params=isProjection%3Dfalse...%26a%3D1". Otherwise
        // the pairs are appended at the end.
        return (videoAdUrl.contains("&cust_params=") ? videoAdUrl.replace("&cust_params=", params.concat("%26")) : videoAdUrl.concat(params))
                + "&correlator=" + currentTimeMillis + "&scor=" + currentTimeMillis;
    }

    /**
     * Returns "" for null or empty input, so callers can build "key%3D" pairs without a null
     * check. The checked exception URLEncoder can raise is passed through rethrow unchecked, which
     * is why callers catch Exception.
     */
    public static String urlEncode(String content) {
        String encoded = "";
        try {
            if (!TextUtils.isEmpty(content)) {
                encoded = URLEncoder.encode(content, "UTF-8");
            }
            return encoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
