/*
 * Holds home page data: a root object carries a list of banners and two lists of grids, and each
 * grid carries its own list of products. Almost all types are plain public-field holders. The only
 * logic decides, for a grid, whether its show-all button appears, whether it is a micro drama row
 * and how much of a given view is on screen, and, for a product, whether it is a micro drama. The
 * button rule reads the device-wide DeviceUtils.isLargeScreen() check, so the same data can give
 * different answers on different devices.
 */
package com.dratatix.tv.lib.domain;

import android.graphics.Rect;
import android.view.View;

import com.dratatix.tv.lib.domain.vuclip.VuclipImageInfo;

import java.io.Serializable;
import java.util.List;

import unnamed.DeviceUtils;

public class HomePageInfo extends BasePageInfo {

    /**
     * Root of the page content; like every reference field here it reads as null until something
     * assigns it.
     */
    public HomePageProgram data;

    public static class HomePageProgram {
        public List<Banner> banner;
        public List<Grid> grid;
        /**
         * Uses the same Grid type as grid, so the visibility and micro drama helpers work the same
         * on both lists.
         */
        public List<Grid> grid_plugins;

        /**
         * Banner is a non-static inner class of HomePageProgram, so creating one in code needs an
         * enclosing HomePageProgram instance.
         */
        public class Banner {
            public Integer series_id;
            public Integer product_id;
            public Integer product_number;
            public String title;
            public String title_background_color;
            public String background_color;
            public String series_image_url;
            public String product_image_url;
            public String image_url;
            public String image_click_url;
            public String image_navigation_url;
            public Integer series_category_id;
            public String series_category_name;
            public String series_name;
            /**
             * These times are primitive longs, so a missing value reads as 0, while the Integer
             * fields around them read as null.
             */
            public long premium_time;
            public long product_free_time;
            /**
             * These flags are primitive ints and read as 0 when absent.
             */
            public int is_movie;
            public int is_parental_lock_limited;
            public int user_level;
            public Integer is_ad;
            public Integer allow_download;
            public Integer sequence_number;

            public String product_synopsis;
            public String product_cover_image_url;
            public long product_schedule_start_time;
            public long product_schedule_end_time;

            public String series_update_cycle_description;
            public List<String> series_update_cycle;
            public Integer is_free_premium_time;
            public Long release_time;

            public VuclipImageInfo vuclip_series_image;
            public VuclipImageInfo vuclip_product_image;
        }

        public static class Grid {

            /**
             * Values stored in content_type; isMicroDramaRiver tests for the second one.
             */
            public static final int CONTENT_TYPE_VOD = 0;
            public static final int CONTENT_TYPE_MICRO_DRAMA = 1;

            public Integer grid_id;
            public Integer type;
            public String name;
            public String grid_model_type;
            public String style;
            public String description;
            public Integer sequence_number;
            public Integer product_total;
            public String background_color;
            public String show_all_background_color;
            public String show_all_image_uri;
            public String show_all_image2_uri;
            public String show_all_background_color2;
            /**
             * Primitive int, so it reads as 0 when absent, unlike content_type below, which reads
             * as null.
             */
            public int home_logo_switch;
            public Integer content_type;

            public int home_logo_category;
            public String home_logo_category_name;
            public String home_logo_image_uri;
            public String cover_image_url;
            public Integer data_type;
            public List<Product> product;
            /**
             * When true, it overrides the product-count rule in getShowAllBtnVisibility and the
             * button is always hidden.
             */
            public boolean hideShowAll;

            /**
             * Returns an Android View visibility constant: GONE if hideShowAll is set, otherwise
             * VISIBLE only when the product list has more than 2 items on a large screen or more
             * than 3 elsewhere. For example, 3 products give VISIBLE on a large screen and GONE on
             * a small one, and a null list always gives GONE.
             */
            public int getShowAllBtnVisibility() {
                if (hideShowAll) {
                    return View.GONE;
                }
                final boolean isLargeScreen = DeviceUtils.isLargeScreen();
                if (isLargeScreen) {
                    if (product != null && product.size() > 2) {
                        return View.VISIBLE;
                    }
                } else {
                    if (product != null && product.size() > 3) {
                        return View.VISIBLE;
                    }
                }
                return View.GONE;
            }

            /**
             * Uses only the passed view, not any Grid field. It returns the share of the measured
             * height that lies inside the local visible rectangle, as a percentage. For a 400 px
             * view with 100 px showing, the result is 100 / 400 * 100 = 25. It returns 0 whenever
             * getLocalVisibleRect reports the view as not visible.
             */
            public float getVisibilityPercents(View view) {
                Rect currentViewRect = new Rect();
                boolean currentVisible = view.getLocalVisibleRect(currentViewRect);
                float viewHeight = view.getMeasuredHeight();
                float visibleHeight = currentViewRect.height();
                // Float division, so a measured height of zero does not throw; the ratio is
                // computed even when the result is then discarded.
                float visibleAreaPercent = (visibleHeight / viewHeight) * 100;
                if (currentVisible) {
                    return visibleAreaPercent;
                } else {
                    return 0;
                }
            }

            /**
             * A null content_type counts as not micro drama. The Integer is unboxed only after the
             * null check, so the call does not throw.
             */
            public boolean isMicroDramaRiver() {
                return content_type != null && content_type == CONTENT_TYPE_MICRO_DRAMA;
            }

            /**
             * Serializable, unlike Grid and Banner, so a Product can be written with Java
             * serialization on its own. Its image info fields are written with it and must then be
             * serializable too.
             */
            public static class Product implements Serializable {
                public String focus_name;
                public String title;
                public Integer id;
                public String title_background_color;
                public Integer series_id;
                public Integer product_focus_id;
                public Integer series_category_id;
                public String series_category_name;
                public String series_name;
                public Integer number;
                public Integer focus_time_duration;
                public Integer focus_start_section;
                public String series_image_url;
                public String product_image_url;
                public String synopsis;
                public int user_level;
                public Integer released_product_total;
                public Integer is_free_premium_time;
                public Integer sequence_number;
                public Integer allow_download;
                public String item_type;

                public Integer content_type;// 0: vod, 1: micro drama
                public long premium_time;
                public long free_time;
                public int is_movie;
                public int use_series_title;
                public String cover_image_url;
                public String cover_portrait_image_url;
                public String cover_landscape_image_url;
                public int watched_percent;
                public int is_parental_lock_limited;

                public String series_cover_portrait_image_url;
                public String series_cover_landscape_image_url;
                public VuclipImageInfo vuclip_series_image;
                public VuclipImageInfo vuclip_product_image;

                /**
                 * Same null-safe test as isMicroDramaRiver, but it compares with the literal 1,
                 * which equals CONTENT_TYPE_MICRO_DRAMA.
                 */
                public boolean isMicroDrama() {
                    return content_type != null && content_type == 1;
                }
            }
        }
    }
}
