package com.dratatix.tv.lib.manager;

import unnamed.ContentWindowState;
import unnamed.FeatureGate;

/**
 * The parental lock as the older lock screens ask about it: whether the user has turned the lock
 * on, and whether the title in the content window has been unlocked within the lock window
 * (FeatureGate keeps that time).
 */
public final class ParentalLockManager {

    private ParentalLockManager() {
    }

    public static boolean isParentalLockEnabled() {
        return FeatureGate.isLockState();
    }

    public static boolean isUnlocked() {
        return FeatureGate.isLockWindowOpen(ContentWindowState.INSTANCE.isParentalLockCompulsory());
    }

    /** A passed unlock starts a new lock window. */
    public static void markUnlocked() {
        FeatureGate.updateLastLockTime();
    }
}
