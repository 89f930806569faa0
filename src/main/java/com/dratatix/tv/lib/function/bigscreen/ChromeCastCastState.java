/*
 * Static cast-progress state whose constants run in phase order, so the checks compare with >=
 * rather than test equality. setState accepts any int without checking it.
 */
package com.dratatix.tv.lib.function.bigscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class ChromeCastCastState {
    public static final int STATE_IDLE = 0;
    static final int STATE_SUBTITLE_CASTED = 4;
    static final int STATE_SUBTITLE_CASTING = 3;
    static final int STATE_VIDEO_CASTED = 2;
    static final int STATE_VIDEO_CASTING = 1;
    @CastSate
    private static int mState = STATE_IDLE;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CastSate {
    }

    /**
     * True for 2, 3 and 4: a subtitle phase means the video was already cast. STATE_VIDEO_CASTING
     * (1) and STATE_IDLE (0) give false.
     */
    public static boolean isVideoCasted() {
        return mState >= STATE_VIDEO_CASTED;
    }

    /**
     * Only STATE_SUBTITLE_CASTED (4) or any larger int passes.
     */
    public static boolean isSubtitleCasted() {
        return mState >= STATE_SUBTITLE_CASTED;
    }

    @CastSate
    public static int getState() {
        return mState;
    }

    public static void setState(int state) {
        mState = state;
    }
}
