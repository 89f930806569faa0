package com.dratatix.tv.lib.function.sub;

import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker;

import unnamed.CastSessionConstants;

public class SubUtils {
    /**
     * Converts the picker's 1-based selection to a 0-based index, e.g. 2 gives 1. A null picker or
     * a selection of 0 or below gives -1.
     */
    public static int getSubNum(SubtitleAndCaptionPicker sub) {
        if (sub != null && sub.getCurrentSub() > 0) {
            int subNum = sub.getCurrentSub() - 1;
            int level = CastSessionConstants.LEVEL;
            return subNum;
        }
        int level = CastSessionConstants.LEVEL;
        return -1;
    }
}
