package com.dratatix.tv.lib.member;

import unnamed.SubscriptionTier;

/**
 * The membership as the older parental lock screens ask about it: the lock is a premium feature,
 * so a user below premium must upgrade (sign in, then pay) before unlocking.
 */
public final class MemberManager {
    public static final MemberManager INSTANCE = new MemberManager();

    private MemberManager() {
    }

    public boolean isUpgradeRequired() {
        return !SubscriptionTier.isPremium();
    }
}
