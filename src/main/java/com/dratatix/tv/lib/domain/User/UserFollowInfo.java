/*
 * Holds followed series split into movie, tv and micro_drama lists, plus a status. Each Series
 * carries several cover image URLs, names, ids, counts and flags.
 */
package com.dratatix.tv.lib.domain.User;

import java.util.List;

public class UserFollowInfo {

    public List<Series> movie;
    public List<Series> tv;

    public List<Series> micro_drama;
    public Integer status;

    public class Series {

        public String series_cover_image_url;
        public String product_image_url;
        public String cover_portrait_image_url;
        public String cover_landscape_image_url;

        public String series_cover_portrait_image_url;
        public String series_cover_landscape_image_url;
        public String series_image_url;
        public String series_name;
        public String series_category_name;
        /**
         * is_series_updated is a real boolean, while is_movie below is an int flag.
         */
        public boolean is_series_updated;
        public int product_id;
        public int series_id;
        public int category_id;
        public int user_level;
        /**
         * These boxed counts may be null when unset, while the int ids and flags read 0.
         */
        public Integer product_total;
        public Integer released_product_total;
        public Integer product_number;
        public long product_free_time;
        public int is_movie;
        public int status;
    }
}
