/*
 * Flat record of one recently watched item: series and episode fields, image URLs and tcid image
 * ids, watch progress, lock and premium flags. Boxed Integer fields can be null when absent, while
 * int and long fields fall back to 0, so a 0 in watched_percent or a tcid cannot be told apart
 * from a missing value.
 */
package com.dratatix.tv.lib.domain.vuclip;

public class Recently_Watched {

    public int is_parental_lock_limited;

    public long tcid_16x9;
    public long tcid_4x3;
    public Integer focus_time_duration;
    public long tcid_4x3_t;
    public String focus_name;
    public String series_cover_landscape_image_url;
    public long tcid_16x9_t;
    public String series_image_url;
    public long premium_time;
    public Integer product_focus_id;
    public String product_image_url;
    public String cover_landscape_image_url;
    public Integer focus_start_section;
    public Integer ccs_id;
    public int watched_percent;
    public String cover_image_url;
    public Integer number;
    public int is_movie;
    public String cover_portrait_image_url;
    public int user_level;
    public String title_background_color;
    public String series_name;
    public int use_series_title;
    public String title;
    public String series_category_name;
    public Integer is_free_premium_time;
    public Integer sequence_number;
    public String synopsis;
    public Integer series_id;
    public Integer allow_download;
    public Integer series_category_id;
    public String _id;
    public String preferred_thumb;
    public long tcid_38x13_d;
    public long tcid_2x3_t;
    public long tcid_2x3;
    public long free_time;
    public String series_cover_portrait_image_url;
    public long spotlight_tcid_16x9;


    /**
     * Boxed, so a missing id stays null, separate from the String _id above.
     */
    public Integer id ;

    public String item_type;

    public long poster_cid;



}
