/*
 * Launches NewParentalLockVODActivity, the unlock page, from different entry points, each passing
 * a reason code and using a fade transition. The VOD, download-list and VOD-download variants call
 * toTranslatePage on the caller. They then start the page for result with request code
 * TO_PARENTAL_LOCK_UNLOCK_PAGE and set the full-screen flag; the download variants also pass the
 * is-download and compulsory flags. The home-download variant has no caller activity, so it uses
 * the current activity and the application context.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;

import com.gallelio.pad.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class ParentalLockVODHelper {

    /**
     * Reason codes sent under INTENT_KEY_REASON for the unlock page to read.
     */
    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_VOD_ENTER_VOD_PAGE = 1;
    public static final int REASON_VOD_RESUME_VIDEO_FROM_PAUSE = 2;
    public static final int REASON_VOD_BACK_FROM_BACKGROUND = 3;

    public static final int REASON_DOWNLOAD = 4;
    public static final int REASON_VOD_CLICK = 5;
    public static final int REASON_DOWNLOAD_LIST = 6;

    /**
     * Source-only marker for reason parameters; it declares no allowed values, so the compiler
     * does not check them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReasonState {
    }

    public static void goToUnlockPageFromVODPage(AppBaseActivity activity, @ReasonState int reason) {
        // A null activity also fails instanceof, so nothing is launched.
        if (!(activity instanceof BaseActivity)) {
            return;
        }

        activity.toTranslatePage();
        Intent intent = new Intent(activity, NewParentalLockVODActivity.class);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, reason);
        ResourceUtils.startActivityForResult(activity, intent, ParentalLockConstant.TO_PARENTAL_LOCK_UNLOCK_PAGE);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * There is no type check here, so activity must be non-null.
     */
    public static void goToUnlockPageFromDownloadList(AppBaseActivity activity, @ReasonState int reason, boolean isCompulsory) {
        activity.toTranslatePage();
        Intent intent = new Intent(activity, NewParentalLockVODActivity.class);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, reason);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, isCompulsory);
        ResourceUtils.startActivityForResult(activity, intent, ParentalLockConstant.TO_PARENTAL_LOCK_UNLOCK_PAGE);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void goToUnlockPageFromVODDownload(BaseActivity activity, @ReasonState int reason, boolean isCompulsory) {
        activity.toTranslatePage();
        Intent intent = new Intent(activity, NewParentalLockVODActivity.class);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, reason);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, isCompulsory);
        ResourceUtils.startActivityForResult(activity, intent, ParentalLockConstant.TO_PARENTAL_LOCK_UNLOCK_PAGE);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void goToUnlockPageFromHomeDownload(boolean isCompulsory) {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        // Only the main activity, matched by exact class, gets toTranslatePage; the launch itself
        // goes ahead whether there is a current activity or none.
        if (activity != null && activity.getClass() == ActivityRegistry.INSTANCE.mainActivityClz) {
            activity.toTranslatePage();
        }
        // The intent is built from the application context and started through
        // ResourceUtils.startActivity, not the for-result call used above. The full-screen flag is
        // not set here.
        Intent intent = new Intent(BaseApplication.appContext, NewParentalLockVODActivity.class);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, ParentalLockVODHelper.REASON_DOWNLOAD);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, true);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, isCompulsory);
        ResourceUtils.startActivity(intent);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
