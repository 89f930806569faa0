/*
 * Computes tag-grid sizes, choosing a pad or phone variant on each call through DeviceUtils.isPad.
 * The title size is a dimension resource. Item width splits the screen width among
 * getThreadCount() columns after removing per-column spacing and the padding on both sides. Height
 * is the width times 3/2.
 */
package com.dratatix.tv.lib.view.auto.tag;

import com.gallelio.pad.R;

import unnamed.DeviceUtils;
import unnamed.PreconditionUtils;
import unnamed.ResourceUtils;

public class TagSizeUtil {

    public static int getTagTitleTextSize() {
        if (DeviceUtils.isPad()) {
            return getPadTagTitleTextSize();
        } else {
            return getPhoneTagTitleTextSize();
        }
    }

    public static int getTagMovieWidth() {
        if (DeviceUtils.isPad()) {
            return getPadTagMovieWidth();
        } else {
            return getPhoneTagMovieWidth();
        }
    }

    public static int getTagMovieHeight() {
        if (DeviceUtils.isPad()) {
            return getPadTagMovieHeight();
        } else {
            return getPhoneTagMovieHeight();
        }
    }

    public static int getPadSeriesLineSize() {
        return 4;
    }

    private static int getPadTagTitleTextSize() {
        return ResourceUtils.getDimen(R.dimen.Pad_tag_item_title_text_size);
    }

    private static int getPadTagMovieWidth() {
        int viewNum = PreconditionUtils.getThreadCount();
        // Integer division truncates. A screen of 1080 with 3 columns, inner space 10 and padding
        // 20 gives (1080 - 30 - 40) / 3 = 336.
        return (ResourceUtils.getScreenWidth()
                - viewNum * ResourceUtils.getDimen(R.dimen.pad_tag_movie_inner_space)
                - ResourceUtils.getDimen(R.dimen.pad_tag_movie_padding) * 2)
                / viewNum;
    }

    private static int getPadTagMovieHeight() {
        // A 2:3 portrait ratio in integer math: a width of 336 gives 336 * 3 / 2 = 504.
        return getPadTagMovieWidth() * 3 / 2;
    }

    private static int getPhoneTagTitleTextSize() {
        return ResourceUtils.getDimen(R.dimen.Phone_tag_item_title_text_size);
    }

    private static int getPhoneTagMovieWidth() {
        int viewNum = PreconditionUtils.getThreadCount();
        // Same formula as the pad variant, but it uses the phone grid margin and the phone
        // padding.
        return (ResourceUtils.getScreenWidth()
                - viewNum * ResourceUtils.getDimen(R.dimen.phone_grid_margin)
                - ResourceUtils.getDimen(R.dimen.phone_tag_movie_padding) * 2)
                / viewNum;
    }

    private static int getPhoneTagMovieHeight() {
        return getPhoneTagMovieWidth() * 3 / 2;
    }

}
