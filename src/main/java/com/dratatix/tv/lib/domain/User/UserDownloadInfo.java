/*
 * Holds a page of downloaded series under data.download. The inner classes are non-static, so
 * serializing a Series also writes its enclosing objects.
 */
package com.dratatix.tv.lib.domain.User;

import com.dratatix.tv.lib.domain.BasePageInfo;

import java.io.Serializable;
import java.util.List;

public class UserDownloadInfo extends BasePageInfo implements Serializable {

    public PlayDownloadData data;

    public class PlayDownloadData implements Serializable {
        public List<Series> download;

        public class Series implements Serializable {
            public Integer product_id;
            public Integer product_number;
            public String series_name;
            public String series_cover_image_url;
            public String series_category_name;
        }
    }

}
