/*
 * Holds the intent key and the two state values for setting a PIN, and maps a state to the string
 * for its dialog title.
 */
package com.dratatix.tv.lib.function.parentallock;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;

public class ParentalLockSetHelper {

    public static final String PIN_CODE_SET_STATE = "pin_code_set_state";
    public static final int PIN_CODE_SET_NORMAL = 0;
    public static final int PIN_CODE_SET_NEW = 1;

    /**
     * Unknown states fall to the default branch, so state 5, for example, gets the same enable
     * title as PIN_CODE_SET_NORMAL. Only PIN_CODE_SET_NEW (1) selects the new-PIN title.
     */
    public static String getSetTitle(int state) {
        switch (state) {
            case PIN_CODE_SET_NORMAL:
            default:
                return ResourceUtils.getString(R.string.parental_lock_alert_title_enable);
            case PIN_CODE_SET_NEW:
                return ResourceUtils.getString(R.string.parental_lock_alert_title_new);
        }
    }
}
