/*
 * Mutable holder for one ad request: its tag URL, whether it is pre-roll, and a classification
 * flag.
 */
package com.dratatix.tv.lib.function.videoad;

public class ViuAd {
    public String adUrl;
    public boolean isPre;//是不是前 即 pre-roll ad
    public boolean isClassification;
    public ViuAd(){}

    public ViuAd(String adUrl, boolean isPre, boolean isClassification) {
        this.adUrl = adUrl;
        this.isPre = isPre;
        this.isClassification = isClassification;
    }
}
