/*
 * Holds a bookmark summary: a list of series ids under data.bookmarkSimple, each an Integer that
 * may be null.
 */
package com.dratatix.tv.lib.domain.User;

import java.util.List;

public class UserBookMarkSimpleInfo {

    public Data data;

    public class Data {
        public BookMarkSimple bookmarkSimple;
        public class BookMarkSimple {
            public List<Integer> series_id;
        }
    }

}
