/*
 * Response listing suggested products, reusing DemandPageInfo's suggestion type, plus metadata
 * naming the page, platform, area, language and a UTC time.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class DemandRecommendationInfo extends BasePageInfo {
    public Data data;
    public Meta meta;

    public class Data {
        public List<DemandPageInfo.Data.DemandSuggestProduct> series_prediction;
    }

    public class Meta {
        public String page_id;
        public String page_type;
        public String platform;
        public String area_id;
        public String language_id;
        public String datetime_utc;
    }
}
