/*
 * Holds one user's watch record: id, product, area, language and platform, a play time in the
 * watch timeline, and a UTC time string in meta.
 */
package com.dratatix.tv.lib.domain.audience;

public class WatchHistory {

    public Data data;
    public Meta meta;

    public class Data {

        public User user;

    }

    public class User {

        public String id;
        public int product_id;
        public int area_id;
        public int language_id;
        public String platform;
        public WatchTimeline watch_timeline;

    }

    public class WatchTimeline {

        public long play_time;

    }

    public class Meta {
        public String datetime_utc;
    }


}
