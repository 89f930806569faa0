/*
 * Remembers whether a cast ad is showing and tells ChromeCastUtils only when setAdState actually
 * changes that value.
 */
package com.dratatix.tv.lib.function.bigscreen;

public class ChromeCastAd {
    private static boolean isAd = false;

    private static void adStateChanged(boolean show){
        ChromeCastUtils.adStateChanged(show);
    }

    public static boolean isAd() {
        return isAd;
    }

    public static void setAdState(boolean isAd) {
        if (ChromeCastAd.isAd != isAd) {
            ChromeCastAd.isAd = isAd;
            adStateChanged(isAd);
        }
    }
}
