/*
 * Turns the picker's subtitle selection into a zero-based index.
 */
package com.dratatix.tv.lib.function.sub;

import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker;


public class SubUtils {
    public static int getSubNum(SubtitleAndCaptionPicker sub) {
        // A null picker or a selection of 0 or below gives -1; selection 3 gives 2.
        if (sub != null && sub.getCurrentSub() > 0) {
            int subNum = sub.getCurrentSub() - 1;
            return subNum;
        }
        return -1;
    }
}
