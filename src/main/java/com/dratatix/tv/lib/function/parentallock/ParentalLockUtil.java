/*
 * Stores the parental-lock PIN in PreferenceStore under one key and checks entered PINs against
 * it; whether a lock is set comes from FeatureGate, not from the stored value.
 */
package com.dratatix.tv.lib.function.parentallock;

import unnamed.FeatureGate;
import unnamed.PreferenceStore;
import unnamed.StringUtils2;

public class ParentalLockUtil {
    private static final String SP_KEY_PARENTAL_LOCK_PASSWORD = "sp_key_parental_lock_password";

    public static boolean checkPassword(String pin) {
        return StringUtils2.isEqual(getPassWord(), pin);
    }

    public static String getPassWord() {
        return PreferenceStore.getString(SP_KEY_PARENTAL_LOCK_PASSWORD, "");
    }

    public static boolean hasSetPassword() {
        return FeatureGate.isLockState();
    }

    /**
     * Overwrites any previously stored PIN.
     */
    public static void setPassWord(String passWord) {
        PreferenceStore.putString(SP_KEY_PARENTAL_LOCK_PASSWORD, passWord);
    }

}
