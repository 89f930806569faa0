/*
 * Maps a PIN check mode to the title, body, confirm and cancel texts for the check dialog, reading
 * each from string resources on every call.
 */
package com.dratatix.tv.lib.function.parentallock;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;

public class ParentalLockCheckHelper {
    public static final int PIN_CODE_CHECK_NORMAL = 0;
    public static final int PIN_CODE_CHECK_CHANGE = 1;
    public static final int PIN_CODE_CHECK_DISABLE = 2;
    public static final String PIN_CODE_CHECK_STATE = "pin_code_check_state";

    /**
     * Any value other than PIN_CODE_CHECK_CHANGE or PIN_CODE_CHECK_DISABLE, including
     * PIN_CODE_CHECK_NORMAL and unknown ints, gets the unlock texts. The cancel label is the same
     * in all three cases. Example: passing 2 gives the disable title and content with the common
     * confirm label.
     */
    public static ParentalLockCheckDescText getCheckDescText(int pinCodeState) {
        String title;
        String content;
        String confirmBtnText;
        String cancelBtnText;
        switch (pinCodeState) {
            case PIN_CODE_CHECK_CHANGE:
                title = ResourceUtils.getString(R.string.parental_lock_alert_title_change);
                content = ResourceUtils.getString(R.string.parental_lock_alert_pin_current_code);
                confirmBtnText = ResourceUtils.getString(R.string.login_page_next);
                cancelBtnText = ResourceUtils.getString(R.string.parental_lock_setup_prompt_maybe_later);
                break;
            case PIN_CODE_CHECK_DISABLE:
                title = ResourceUtils.getString(R.string.parental_lock_alert_title_disable);
                content = ResourceUtils.getString(R.string.parental_lock_alert_pin_disable);
                confirmBtnText = ResourceUtils.getString(R.string.common_confirm);
                cancelBtnText = ResourceUtils.getString(R.string.parental_lock_setup_prompt_maybe_later);
                break;
            default:
                title = ResourceUtils.getString(R.string.parental_lock_alert_title_unlock);
                content = ResourceUtils.getString(R.string.parental_lock_alert_pin_unlock);
                confirmBtnText = ResourceUtils.getString(R.string.parental_lock_unlock);
                cancelBtnText = ResourceUtils.getString(R.string.parental_lock_setup_prompt_maybe_later);
        }
        // A fresh object is returned on each call, so callers may change its fields without
        // affecting other callers.
        ParentalLockCheckDescText parentalLockCheckDescText = new ParentalLockCheckDescText();
        parentalLockCheckDescText.title = title;
        parentalLockCheckDescText.content = content;
        parentalLockCheckDescText.confirmBtnText = confirmBtnText;
        parentalLockCheckDescText.cancelBtnText = cancelBtnText;
        return parentalLockCheckDescText;
    }
}
