/*
 * Models a user profile reply: BasePageInfo fields plus data.user, which nests permission and
 * splash-ad settings (Permit), operator notice data (Operators) and plan privileges (Privileges).
 * Every class here is a non-static inner class, so each instance is tied to an enclosing instance,
 * and code outside must create one through it, as in outer.new Data(). Apart from the plain
 * getters and setters on Privileges, nothing here computes anything. Callers read the public
 * fields directly and must check each nested object for null before going deeper.
 */
package com.dratatix.tv.lib.domain.User;

import com.dratatix.tv.lib.domain.BasePageInfo;

import java.util.List;

public class UserBean extends BasePageInfo {

    public Data data;

    public class Data {
        /**
         * Null until set; the whole profile sits under data.user, so readers go userBean.data.user
         * after checking both links.
         */
        public User user;

        public class User {
            public Permit permit;
            public Operators operators;

            public String identity;
            public String nickname;
            public String username;
            public String head_portrait_radius_url;
            public String head_portrait_url;
            /**
             * These ints read 0 when never set, so 0 cannot be told apart from a missing value,
             * unlike the boxed has_avatar below.
             */
            public int account_type;
            public int type;
            public int user_id;
            public int user_level;
            public String social_account_id;
            public int is_new_user;
            public String social_account_email;
            public int has_free_trial;
            /**
             * Boxed Boolean, so it can be null as well as true or false; unboxing it into a plain
             * boolean while it is null throws NullPointerException.
             */
            public Boolean has_avatar;
            public Privileges privileges;
            /**
             * Integer elements, so any element may be null, and unboxing a null element throws.
             */
            public List<Integer> follow;
            /** The profile menu's quota section: shown or not, and the kind of its link. */
            public boolean show_quota_section;
            /**
             * Held as a plain int code, not an enum; nothing in this class defines what each value
             * means.
             */
            public int quota_link_type;

            /**
             * Permission flags and splash-ad settings, with separate values for Android pad and
             * phone.
             */
            public class Permit {

                /**
                 * Int flags rather than booleans; left unset they read 0.
                 */
                public int display_continuous_download_switch;
                public int is_allow_play_big_screen;
                /**
                 * One settings object for each device form; either may be null.
                 */
                public Splash_ad android_pad_splash_ad;
                public Splash_ad android_phone_splash_ad;
                public Category_Splash_ad android_pad_category_splash_ad;
                public Category_Splash_ad android_phone_category_splash_ad;
                /**
                 * String counterparts of the category splash-ad settings, kept beside the
                 * structured objects above.
                 */
                public String md_android_pad_category_splash_ad;
                public String md_android_phone_category_splash_ad;
                public int non_premium_preview_time;

                    /**
                     * Resolution and download limits; both are fields of Permit and null until
                     * set.
                     */
                    public Resolution resolution;
                    public Download download;

                /**
                 * Launch and resume ad units for one device form, with a show count and a
                 * background stay time held as a long.
                 */
                public class Splash_ad {
                    public String launch_ad_unit;
                    public String resume_ad_unit;
                    public int show_number;
                    public long stay_background_time;
                }

                /**
                 * A category splash ad: one ad code and a show count.
                 */
                public class Category_Splash_ad {
                    public String ad_code;
                    public int show_number;
                }

                /**
                 * One int per resolution, from 1080 down to 240; the p prefix keeps each a legal
                 * Java name, since a name cannot start with a digit.
                 */
                public class Resolution {
                    public int p1080;
                    public int p720;
                    public int p480;
                    public int p240;
                }
                /**
                 * Download limits: total and concurrent counts plus an expiry in days, all ints
                 * that read 0 when unset.
                 */
                public class Download {
                    public int total_count;
                    public int concurrent_count;
                    public int expire_days;
                }
            }

            /**
             * Operator notice data: title, body and label texts, a flag id, a phone number and a
             * list of alert dates.
             */
            public class Operators {
                public String title;
                public String body;
                public String label;
                public int operators_flag_id;
                /**
                 * Held as a String here, unlike the int field of the same name in Privileges.
                 */
                public String is_upgrade_plus;
                public String phone_number;
                /**
                 * Dates as Long values, so any element may be null.
                 */
                public List<Long> operators_alert_dates;
                /**
                 * An int here, whereas Privileges.unbind is a boolean.
                 */
                public int unbind;
            }
            /**
             * Plan privileges; most fields also have a getter and setter, which read and write the
             * same public fields directly, so both routes see one value.
             */
            public class Privileges {
                /**
                 * Has no getter or setter; it is reached only through the field.
                 */
                public AdditionalInfo additionalInfo;
                public String content;
                public String contentQuality;
                public int downloads;
                public String ads;
                public String planName;
                public String supportedPlatforms;
                public String specialContentAllowed;
                public int is_upgrade_plus;
                public int concurrency;
                public boolean unbind;

                /**
                 * Extra subscription details; every field is boxed, so any of them may be null.
                 */
                public class AdditionalInfo {
                    public Boolean displayRenewalConsent;            // 续费同意
                    public String userSubsAmount;                   // 订阅原价
                    public String currency;                         // 货币
                    public String uuid;                             // 订阅ID
                    public String billingCode;                      // 计费代码
                    public String userSubsStatus;                   // 订阅状态
                    public Long userLastSubsDate;                   // 上次订阅日期
                    public String partnerUserId;                    // 伙伴用户ID
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getContentQuality() {
                    return contentQuality;
                }

                public void setContentQuality(String contentQuality) {
                    this.contentQuality = contentQuality;
                }

                public String getAds() {
                    return ads;
                }

                public void setAds(String ads) {
                    this.ads = ads;
                }

                public int getConcurrency() {
                    return concurrency;
                }

                public void setConcurrency(int concurrency) {
                    this.concurrency = concurrency;
                }

                public String getSpecialContentAllowed() {
                    return specialContentAllowed;
                }

                public void setSpecialContentAllowed(String specialContentAllowed) {
                    this.specialContentAllowed = specialContentAllowed;
                }

                public String getSupportedPlatforms() {
                    return supportedPlatforms;
                }

                public void setSupportedPlatforms(String supportedPlatforms) {
                    this.supportedPlatforms = supportedPlatforms;
                }

                public int getIs_upgrade_plus() {
                    return is_upgrade_plus;
                }

                public void setIs_upgrade_plus(int is_upgrade_plus) {
                    this.is_upgrade_plus = is_upgrade_plus;
                }

                public int getDownloads() {
                    return downloads;
                }

                public void setDownloads(int downloads) {
                    this.downloads = downloads;
                }

                public String getPlanName() {
                    return planName;
                }

                public void setPlanName(String planName) {
                    this.planName = planName;
                }

                /**
                 * The boolean getter takes the is prefix, as the JavaBeans convention does for
                 * boolean properties.
                 */
                public boolean isUnbind() {
                    return unbind;
                }

                public void setUnbind(boolean unbind) {
                    this.unbind = unbind;
                }
            }
        }
    }
}
