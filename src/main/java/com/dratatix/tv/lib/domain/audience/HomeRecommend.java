/*
 * Holds recommended home content: data.grid reuses the grid type of HomePageInfo, and meta records
 * area, language, page, platform and a UTC time string.
 */
package com.dratatix.tv.lib.domain.audience;

import com.dratatix.tv.lib.domain.HomePageInfo;

import java.util.List;

public class HomeRecommend {

    public Data data;
    public Meta meta;

    public class Data {

        public List<HomePageInfo.HomePageProgram.Grid> grid;

    }

    public class Meta {

        public String area_id;
        public String datetime_utc;
        public String language_id;
        public String page_type;
        public String platform;
        public String page_id;

    }


}
