/*
 * Holds a page of watch-later entries: BasePageInfo fields plus data.watch, a list of series with
 * product id and number, name, cover URL and category.
 */
package com.dratatix.tv.lib.domain.User;

import com.dratatix.tv.lib.domain.BasePageInfo;

import java.util.List;

public class UserPlayLaterInfo extends BasePageInfo {

    public PlayLaterData data;

    public class PlayLaterData {
        public List<Series> watch;

        public class Series {
            public Integer product_id;
            public Integer product_number;
            public String series_name;
            public String series_cover_image_url;
            public String series_category_name;
        }
    }

}
