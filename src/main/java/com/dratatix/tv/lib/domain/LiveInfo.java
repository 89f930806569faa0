/*
 * Holds live broadcast data: a root object wraps one live entry, which has a name and a list of
 * products. Each product carries cover images, series details, a schedule start time, and ad and
 * subtitle lists reused from Ott. Every nested class is a non-static inner class implementing
 * Serializable, so serializing one also writes its enclosing instance.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.util.List;

/**
 *直播信息的实体类
 *
 */
public class LiveInfo extends BasePageInfo implements Serializable
{

    /**
     * Fixed version id for Java serialization of LiveInfo.
     */
    private static final long serialVersionUID = 1L;

    public Data data;

    public class Data implements Serializable
    {
        public Live live;

        /**
         * Plain accessors over the public live field, so reading the field directly and calling
         * the getter give the same value.
         */
        public Live getLive()
        {
            return live;
        }

        public void setLive(Live live)
        {
            this.live = live;
        }

        public class Live implements Serializable
        {
            public String name;
            public List<Product> product;

            public class Product implements Serializable
            {
                public String series_cover_portrait_image_url;
                public String series_cover_landscape_image_url;
                public String cover_portrait_image_url;
                public String cover_landscape_image_url;


                public Integer series_category_id;
                public String series_category_name;

                public Integer product_link_id;
                public Integer time_duration;
                public Integer number;
                public Integer series_id;
                public String series_name;
                public String description;
                public String synopsis;
                public String series_actor;

                /**
                 * Primitive long, so it reads as 0 when absent.
                 */
                public long live_schedule_start_time;

                /**
                 * Starts at -1 when an instance is constructed, so an unset id can be told apart
                 * from a real 0.
                 */
                public int product_id = -1;

                private int is_default;

                public Integer user_level;
                public String cover_image_url;
                public String ccs_product_id;

                /**
                 * Reuse the inner Ad and Subtitle types from Ott, so
                 * ViuSubtitle.receiveSubtitle(Ott.Subtitle) can take these subtitle entries
                 * directly.
                 */
                public List<Ott.Ad> ad;
                public List<Ott.Subtitle> subtitle;

            }
        }
    }
}
