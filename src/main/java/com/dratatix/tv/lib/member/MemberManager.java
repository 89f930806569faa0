package com.dratatix.tv.lib.member;

import unnamed.SubscriptionTier;

/**
 * The membership as the older parental lock screens ask about it. In their flow the lock is a
 * premium feature: a user below premium upgrades (signs in, then pays) before the lock is set or
 * unlocked.
 */
public final class MemberManager {
    public static final MemberManager INSTANCE = new MemberManager();

    private MemberManager() {
    }

    public boolean isUpgradeRequired() {
        return !SubscriptionTier.isPremium();
    }
}
