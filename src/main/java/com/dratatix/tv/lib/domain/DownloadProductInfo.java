/*
 * Response for a download request: product settings such as watermark, expiry days, download flag
 * and subtitles, plus a privileges part stating whether the action is allowed, with an error code
 * and message.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class DownloadProductInfo extends BasePageInfo{

    public ProductData data;

    public class ProductData {
        public Product product;

        public Privileges privileges;

        public class Privileges {
            /**
             * Initialised to true, so a Privileges created through its constructor reads as
             * allowed unless false is assigned afterwards.
             */
            public Boolean allowed = true;
            public ErrorObject errorObject;
            public String name;

            public class ErrorObject {
                public String errorCode;
                public String errorMessage;

            }

        }

        public class Product {
            public Integer is_watermark;
            public String watermark_url;
            public Integer watermark_position;
            public String ccs_product_id;
            public Integer expire_days;
            public String censorship_ads_mp4_url;
            /**
             * Primitive int, reading 0 when unset, while allow_download beside it is boxed and
             * reads null.
             */
            public int allow_chromecast_play_big_screen;
            public Integer allow_download;
            public List<Subtitle> subtitle;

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
    }
}
