package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * What a link, push or landing parameter asks the app to open: the "action" (deeplink type) and
 * the ids and texts that screen takes, as the JSON keys the link builders write them. Values stay
 * text; readers parse the numbers.
 */
public class NotificationInfo {
    public String action;
    public String pid;
    public String cid;
    public String gid;
    public String tag_id;
    public String tagId;
    public String type;
    public String year;
    public String keyword;
    public String is_curated_playlist;
    @SerializedName("language_flag_id")
    public String languageFlagId;
    public String area_id;
    public String country_code;
    public String channel_id;
    public String partner_id;
    public String product_id;
    public String package_id;
    public String page_option;
    public String operator_flag_id;
    public String tvpincode;
    public String campaign_name;
    public String redeem_code;
    public String user_id;
    public String nickname;
    public String code;
    public String entry;
    public String entrance_id;
    public String referrer_id;
    public String referrer_type;
    public String deeplink_ads;
    public String ad_url;
    @SerializedName("ad_url_name")
    public String adUrlName;
    public String utm_source;
    public String utm_medium;
    public String utm_campaign;
    public String utm_term;
    public String utm_content;
    public String utm_tag;

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getAdUrlName() {
        return adUrlName;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public String getUtm_term() {
        return utm_term;
    }

    public String getUtm_content() {
        return utm_content;
    }
}
