/*
 * Holds watch history as movie, tv and micro_drama lists of Series with image URLs, names and ids;
 * unlike the follow lists it has no status.
 */
package com.dratatix.tv.lib.domain.User;

import java.util.List;

public class UserHistoryInfo {

    public List<Series> movie;
    public List<Series> tv;
    public List<Series> micro_drama;

    public class Series {
        public String cover_portrait_image_url;
        public String cover_landscape_image_url;
        public String series_cover_portrait_image_url;
        public String series_cover_landscape_image_url;
        public String series_image_url;
        public String product_image_url;
        public String series_name;
        public String series_cover_image_url;
        public String series_category_name;
        /**
         * Ids and product number are boxed and may be null; user_level, status and is_movie are
         * ints that read 0 when unset.
         */
        public Integer product_id;
        public Integer series_id;
        public Integer product_number;
        public int user_level;
        public int status;
        public int is_movie;
        public long product_free_time;
    }

}
