/*
 * Holds one timed timeline entry, such as an ad, with its text, links, time span and auto-show
 * flags for three user tiers. Two check methods pick one of those flags according to
 * SubscriptionTier.
 */
package com.dratatix.tv.lib.domain.controller;

import unnamed.ContentWindowState;
import unnamed.SubscriptionTier;

public class InfoLine {



    public String name;
    public String shareUrl;
    public String adTag;
    public String contentText;
    public int startTime;
    public int end; //结束时间
    public int timeDuration;
    public boolean isAd;//是否为广告
    public boolean isFullScreen;
    public boolean hasAutoShow;//自动弹出过一次则置true，该标记位只用于记录，而不起过滤作用

    /**
     * Only one of these three flags is read per check: premium when SubscriptionTier.h() is true,
     * else free when g() is true, else anonymous.
     */
    public boolean adAutoShowOfPremiumUser;
    public boolean adAutoShowOfFreeUser;
    public boolean adAutoShowOfAnonymousUser;


    /**
     * 广告链接
     */
    public String adLink;

    public String imageUrl;

    public int focusId;


    public InfoLine() {
        hasAutoShow = false;
    }


    /**
     * Non-ad entries always return false. For ads, the flag comes from
     * ContentWindowState.INSTANCE.currentInfoLine, not from this object, so the answer follows
     * whichever line is current there.
     */
    public boolean canAutoShow() {

        if (!isAd)
            return false;

        else if (SubscriptionTier.h()) {
            return ContentWindowState.INSTANCE.currentInfoLine.adAutoShowOfPremiumUser;
        } else if (SubscriptionTier.g()) {
            return ContentWindowState.INSTANCE.currentInfoLine.adAutoShowOfFreeUser;
        } else {
            return ContentWindowState.INSTANCE.currentInfoLine.adAutoShowOfAnonymousUser;
        }

    }

    /**
     * Uses the same tier order as canAutoShow (h(), then g(), else anonymous) but reads this
     * object's own flags.
     */
    public boolean canAutoShowOfSelf(){
        if (!isAd)
            return false;

        else if (SubscriptionTier.h()) {
            return adAutoShowOfPremiumUser;
        } else if (SubscriptionTier.g()) {
            return adAutoShowOfFreeUser;
        } else {
            return adAutoShowOfAnonymousUser;
        }

    }
}
