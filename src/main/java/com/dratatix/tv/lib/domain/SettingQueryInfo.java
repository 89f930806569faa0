/*
 * Holds the queried app configuration: a setting block, subtitle languages, operator entries, a
 * big-screen flag and image path settings. The setting block nests groups for video timeouts,
 * downloads, upgrades, notices, tracking intervals and per-page ad slots typed as AdInfo. Most
 * values are Integer, Boolean, Long or String rather than primitives, so a missing value stays
 * null and must be checked before unboxing.
 */
package com.dratatix.tv.lib.domain;

import com.dratatix.tv.lib.domain.ad.AdInfo;

import java.util.List;

public class SettingQueryInfo extends BasePageInfo {

    public SettingData data;

    /**
     * SettingData is static, but its nested Setting, MDVideo, Operator and VuclipImagePath are
     * inner classes that need an enclosing SettingData instance; only Sublang is static.
     */
    public static class SettingData {
        public Setting setting;
        public List<Sublang> sublang;
        public List<Operator> operators_data;
        public Integer is_allow_big_screen;
        public VuclipImagePath vuclip_image_path;

        public class Setting {
            public Video video;
            /**
             * Typed as MDVideo, which is declared in SettingData, not inside Setting.
             */
            public MDVideo md_video;
            public Download download;
            public Upgrade upgrade;
            public Notice notice;
            public Tracking tracking;
            public Boolean fast_channel;
            public String default_landing_page;
            public AdSetting ad;
            public String have_binge_watching_with_recommendation;
            public Boolean md_enabled;
            public Boolean md_ad_unlock_enabled;
            /**
             * These thresholds and countdowns arrive as String, so any numeric use has to parse
             * them and handle null or malformed text.
             */
            public String md_watch_history_threshold;
            public String auto_next_ep_countdown;
            public String auto_next_recommendation_countdown;
            public String play_fan_ad_in_exo;
            public String email;
            /**
             * ad account
             */
            public String ad_account;
            public Integer premium_plus_button_is_display;
            public Integer has_movie;
            public Integer has_tv_login_function;
            public Integer has_parental_lock_function;
            /**
             * Long wrapper, so it reads as null when absent.
             */
            public Long parental_lock_invalid_time;
            public Integer interval_update_user_info;
            public Integer cs_chatbot;
            public Integer cast_level;
            public Integer ats_interval;
            public Integer ats_interval_loginuser;
            public Integer area_id;
            public Integer special_carrier_member_to_pay;
            public Integer download_user_level;
            public Integer last_modified_time;
            public Integer onoffnet_enabled;
            public Integer os_flag_id;
            public Integer platform_flag_id;
            public Integer setting_id;

            /**
             * Overlaps SettingInfo.AppSetting in version, is_force_update and build_version, but
             * names its link upgrade_url and adds a message and a minimum OS version.
             */
            public class Upgrade {
                public String version;
                public String message;
                public String upgrade_url;
                public Integer is_force_update;
                public Integer build_version;
                public String min_os_version;

            }

            public class Tracking {
                public Integer ga_heartbeat_interval;
                public Integer ama_heartbeat_interval;
            }

            public class Notice {
                public Integer important_notice_switch;
                public String important_notice_content;
                public Integer important_notice_version;
            }

            public class Video {
                public Integer sync_play_interval;
                public Integer timeout_ad_download;
                public Integer timeout_ad_buffer;
                public Integer timeout_video_buffer;
                public Integer timeout_ad_vast;
            }

            public class Download {
                /**
                 * default_resolution and wifi_download_switch are primitive ints and read as 0
                 * when absent, while download_status and download_ts_timeout stay null.
                 */
                public int default_resolution;
                public Integer download_status;
                public Integer download_ts_timeout;
                public int wifi_download_switch;
            }

            /**
             * Each slot is a separate AdInfo and may be null on its own; the md_ prefixed slots
             * sit beside home, home_show_all and search_series.
             */
            public class AdSetting {
                public AdInfo home;
                public AdInfo home_show_all;
                public AdInfo search_series;
                public AdInfo search_product;
                public AdInfo search_focus;
                public AdInfo demand;
                public AdInfo md_home;
                public AdInfo md_home_show_all;
                public AdInfo md_search_series;
                public AdInfo tag;
                public AdInfo ad_stuff_pause_ad_half; //半屏广告
                public AdInfo ad_stuff_pause_ad_full; //全屏广告
            }

        }

        public class MDVideo {
            public String md_sync_play_interval;
            public String md_min_remaining_progress;
        }

        public class Operator {
            public int operators_flag_id;
            public String label;
            public List<String> code_list;
        }

        /**
         * Holds a host and two URL formulas as plain strings.
         */
        public class VuclipImagePath {
            public String host;
            public String formulaCloudUrl;
            public String formulaCdnUrl;
        }

        /**
         * Field names are upper case except id, and UI_DEFAULT_LANGUAGE is an Integer, so it can
         * be null.
         */
        public static class Sublang {
            public String LANGUAGE;
            public String NAME;
            public String ISO_CODE;
            public Integer id;
            public Integer UI_DEFAULT_LANGUAGE;

        }
    }
}
