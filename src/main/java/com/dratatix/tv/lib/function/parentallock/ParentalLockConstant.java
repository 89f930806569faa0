/*
 * Integer codes for page navigation, password set and check results, listener notifications and
 * unlock outcomes, plus string keys for Intent and Bundle extras.
 */
package com.dratatix.tv.lib.function.parentallock;

public class ParentalLockConstant {

    /**
     * Navigation codes run from 9 to 16. Every int in this class is distinct across all groups, so
     * one switch can tell any two apart.
     */
    public static final int TO_PARENTAL_LOCK_UNLOCK_PAGE = 9;//跳转PIN码解锁页面
    public static final int TO_PARENTAL_LOCK_PASSWORD_SET_PAGE = 10;//跳转PIN码设置页面
    public static final int TO_PARENTAL_LOCK_PASSWORD_CHECK_PAGE = 11;//跳转PIN码确认页面
    public static final int TO_NOTIFY_PARENTAL_LOCK_UNLOCK = 12;
    public static final int TO_NOTIFY_PARENTAL_LOGIN_PAGE = 13;
    public static final int TO_LOGIN_PAGE = 14;//跳转登录页
    public static final int TO_PAY_PAGE = 15;//跳转支付页
    public static final int TO_USER_PASSWORD_CHECK_PAGE = 16;//用户原密码校验

    /**
     * In the set and check results, and in the unlock results below, a last digit of 0 means
     * success and 1 means failure.
     */
    public static final int PASSWORD_SET_SUCCESS = 100;//设置密码成功
    public static final int PASSWORD_SET_FAILED = 101;//设置密码失败
    public static final int PASSWORD_CHECK_SUCCESS = 110;//验证密码成功
    public static final int PASSWORD_CHECK_FAILED = 111;//验证密码失败

    /**
     * Notification codes sit at 120 and above, apart from every other group.
     */
    public static final int NOTIFY_UNLOCK_CANCEL = 120;//告知监听者 PIN 码解锁取消了
    public static final int NOTIFY_UNLOCK_SUCCESS = 121;//告知监听者 PIN 码解锁成功了
    public static final int NOTIFY_LOGIN_CANCEL = 130;//告知监听者 登录取消了
    public static final int NOTIFY_LOGIN_CONFIRM = 131;

    public static final int PARENTAL_LOCK_UNLOCK_SUCCESS = 90;//解锁成功
    public static final int PARENTAL_LOCK_UNLOCK_FAILED = 91;//解锁失败

    //Bundle and Intent key
    public static final String INTENT_KEY_PARENTAL_LOCK_COMPULSORY = "intent_key_parental_lock_compulsory";
    /**
     * Each key string, like the one above, is its constant's name in lower case, so the keys stay
     * unique as long as the names do.
     */
    public static final String INTENT_KEY_DOWNLOAD_PARENTAL_LOCK_COMPULSORY = "intent_key_download_parental_lock_compulsory";
    public static final String INTENT_KEY_FULLSCREEN = "intent_key_fullscreen";
    public static final String INTENT_KEY_IS_DOWNLOAD = "intent_key_is_download";
    public static final String INTENT_KEY_REASON = "intent_key_reason";
    public static final String INTENT_KEY_NEED_TOAST = "intent_key_need_toast";

}
