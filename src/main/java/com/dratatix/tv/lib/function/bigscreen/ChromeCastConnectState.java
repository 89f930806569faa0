/*
 * Static connection flag that starts as STATE_DISCONNECT; isConnect is true only after
 * setState(STATE_CONNECT), and any other stored value counts as disconnected.
 */
package com.dratatix.tv.lib.function.bigscreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChromeCastConnectState {
    static final int STATE_CONNECT = 1;
    static final int STATE_DISCONNECT = 2;
    @Connected
    private static int mState = STATE_DISCONNECT;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Connected {
    }

    public static void setState(@Connected int state) {
        mState = state;
    }

    public static boolean isConnect() {
        return mState == STATE_CONNECT;
    }
}
