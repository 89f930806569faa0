/*
 * Static holder for the cast mode, starting at MODE_CAST_BY_BEGIN; isCastByMid is true only once
 * mode MODE_CAST_BY_MID has been set.
 */
package com.dratatix.tv.lib.function.bigscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChromeCastCastMode {
    static final int MODE_CAST_BY_BEGIN = 1;
    static final int MODE_CAST_BY_MID = 2;
    /**
     * The annotation lists no allowed values, so setMode stores any int it is given.
     */
    @CastMode
    private static int mMode = MODE_CAST_BY_BEGIN;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CastMode {
    }

    public static boolean isCastByMid() {
        return mMode == MODE_CAST_BY_MID;
    }

    public static void setMode(@CastMode int mode) {
        mMode = mode;
    }
}
