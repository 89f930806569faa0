/*
 * A singleton storing pre-roll and mid-roll ad unit ids parsed from strings. Both read as 0 until
 * a setter runs.
 */
package com.dratatix.tv.lib.function.videoad;

public enum InMobiPath {

    INSTANCE;

    public long preFanAdPath;
    public long midFanAdPath;

    public long getAdPath(boolean isPreAd) {
        return isPreAd ? preFanAdPath : midFanAdPath;
    }

    /**
     * Unparseable input, including null, stores -1 instead of throwing: "123" gives 123, "abc"
     * gives -1.
     */
    public void setPreAdUnit(String preAdUnit) {

        try {

            preFanAdPath = Long.parseLong(preAdUnit);

        } catch (Exception e) {

            e.printStackTrace();
            preFanAdPath = -1;
        }

    }

    public void setMiadAdUnit(String midAdUnit) {

        try {

            midFanAdPath = Long.parseLong(midAdUnit);

        } catch (Exception e) {

            e.printStackTrace();

            midFanAdPath = -1;
        }

    }

}
