/*
 * Response for a product's focus data: the focus currently tied to a product, with ad display
 * settings, product and series details, watermark and subtitle fields, plus a grid listing focus
 * entries of one named custom grid. Each grid entry carries a sequence number, images, title
 * styling and the product, series and category it points to.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class FocusPageInfo extends BasePageInfo {
    public Data data;
    public class Data {
        public CurrentProductFocus current_product_focus;
        public Grid grid;

        public class CurrentProductFocus {

            /**
             * Starts with the same ad and focus fields as DemandPageInfo's CurrentProduct.Focus,
             * minus popup_content, followed by category, series, playback and watermark details.
             */
            public String ad_auto_show_anonymous_user;
            public String ad_auto_show_free_user;
            public String ad_auto_show_premium_user;
            public Long ad_schedule_start_time;
            public Long ad_schedule_end_time;
            public String ad_tag;
            public String ad_link;
            public Integer product_id;
            public Integer product_focus_id;
            public String popup_content_text;
            public String cover_image_url;
            public String name;
            public Integer start_time;
            public Integer time_duration;
            public String share_url;
            public Integer is_ad;
            public Integer category_id;
            public String category_name;
            public Integer series_id;
            public String series_name;
            public Integer allow_chromecast_play_big_screen;
            public Integer is_movie;
            public Integer is_parental_lock_compulsory;
            public Integer is_parental_lock_limited;
            public Integer user_level;
            /**
             * allow_download, is_watermark and watermark_position are Strings here, while
             * DownloadProductInfo holds all three as Integer, so comparisons across the two must
             * convert first.
             */
            public String allow_download;
            public String is_watermark;
            public String watermark_url;
            public String watermark_position;
            public String cp_logo_url;
            public String ccs_product_id;
            public Long duration_start;
            public String has_content_window;
            public String campaign_name;
            public List<Subtitle> subtitle;
            /**
             * Same field list as DownloadProductInfo's Subtitle but declared again here; the two
             * are distinct types and cannot be assigned to each other.
             */
            public class Subtitle {
                public Integer product_subtitle_id;
                public Integer product_subtitle_language_id;
                public Integer is_default;
                public String name;
                public String code;
                public String subtitle_url;
                public String second_subtitle_url;
                public Integer second_subtitle_position;
            }

        }

        public class Grid {
            public Integer custom_grid_id;
            public String name;
            public String description;
            public List<ProductFocus> product_focus;

            public class ProductFocus {
                /**
                 * Integer here but a String in DemandSuggestProduct, so ordering by sequence
                 * number differs between the two types.
                 */
                public Integer sequence_number;
                public String cover_image_url;
                public String product_cover_image_url;
                public String title;
                public String title_background_color;
                public Integer product_focus_id;
                public Integer product_id;
                public Integer product_number;
                public String name;
                public Integer series_id;
                public String series_name;
                public Integer category_id;
                public String category_name;
                public String series_category_name;
                public Integer is_movie;
                public Integer is_parental_lock_limited;
                public Integer user_level;
                public Integer allow_download;
                public Long product_free_time;
            }
        }
    }

}
