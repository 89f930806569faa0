/*
 * Serializable set of image ids: tcid variants, spotlight and poster ids as longs, plus
 * preferred_thumb and tver strings; all but tver also appear on Recently_Watched.
 */
package com.dratatix.tv.lib.domain.vuclip;

import java.io.Serializable;

public class VuclipImageInfo implements Serializable {

    public long tcid_38x13_d;
    public long tcid_4x3;
    public long tcid_4x3_t;
    public long tcid_16x9;
    public long tcid_16x9_t;
    public long tcid_2x3;
    public long tcid_2x3_t;
    public long spotlight_tcid_16x9;
    public String preferred_thumb;
    public long poster_cid;
    public String tver;
}
