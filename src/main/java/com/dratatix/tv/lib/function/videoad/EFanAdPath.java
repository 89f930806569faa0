/*
 * A singleton holding the pre-roll and mid-roll ad paths; getFanAdPath returns one of them
 * according to isPreAd.
 */
package com.dratatix.tv.lib.function.videoad;

public enum EFanAdPath {

    INSTANCE;

    public String preFanAdPath;
    public String midFanAdPath;

    public boolean playFanFAdInExo = false;

    public String getFanAdPath(boolean isPreAd) {
        return isPreAd ? preFanAdPath : midFanAdPath;
    }

}
