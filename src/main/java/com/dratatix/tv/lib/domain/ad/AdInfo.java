/*
 * One ad unit id with a list of width and height sizes; both classes are Serializable.
 */
package com.dratatix.tv.lib.domain.ad;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {

    public String ad_unit;
    public List<AdSize> ad_size;

    public class AdSize implements Serializable {
        public int width;
        public int height;
    }


}
