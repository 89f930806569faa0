/*
 * Decides, while a device is connected, whether the current video and user may be cast. It shows
 * the blocking dialogs and stops or disconnects the receiver when the answer is no. isChromecast
 * runs its checks in order (content window, series flag, user level). Only then does it ask the
 * ChromecastView to start casting from the beginning and log a big-screen watching event. Both
 * stop paths reset the cast mode to from-beginning and the position to 0 before calling the
 * manager, so a later cast starts fresh.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.view.View;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.AdInfoManager;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.CancelListener;
import unnamed.LoginLauncher;
import unnamed.ContentWindowState;
import unnamed.DeviceUtils;
import unnamed.PageCounter;
import unnamed.PayPageLauncher;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UserState;
import unnamed.UserUtils;

public class ChromecastViewUtils {

    /**
     * 已连接时检查当前视频和账号是否允许投屏, 允许则开始投屏.
     * 返回true表示已由投屏处理.
     */
    public static boolean isChromecast(AppBaseActivity activity, boolean contentIsSeries, int watchTime, boolean isSeek, ChromecastView view, String mediaUrl, String studio, String imageUrl, Integer pageIndex) {
        // Returns false only when no device is connected. Every other path returns true, whether
        // casting started or was blocked.
        if (!ChromeCastUtils.isConnect()) return false;
        // A pending content window takes precedence: the current media is stopped without any
        // dialog.
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            stopCurrentMediaBecauseCurrentVideoNotAllow(false);
            return true;
        }
        if (!isSeriesAllowChromecast(activity, contentIsSeries)) return true;
        if (!isCurrentUserAllowChromecast(activity)) return true;
        view.castByBegin(watchTime, isSeek);
        view.appearChromecastController();
        // SCREEN_MODE is switched to Big Screen only around the watching event and then set back
        // to portrait, so later events are tagged portrait again.
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "Big Screen");
        // Page accounting runs only when a page index is given. A null index skips both the count
        // and the ACCUM_VV_PAGE dimension.
        if (pageIndex != null) {
            PageCounter.count(pageIndex);
            TrackingDimensions2.setDimensionInt(Dimension.ACCUM_VV_PAGE, PageCounter.getAccumVvPage(pageIndex));
        }
        TrackingDimensions2.createEventFacade().event_videoWatching(Screen.VIDEO_PLAYER, "0", AdInfoManager.AD_NA, "0");
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait");

        return true;
    }

    public static boolean isCurrentUserAllowChromecast(AppBaseActivity activity, CancelListener listener) {
        // Usage above the limit returns true at once, with no dialog. Otherwise the result is
        // always false. At most one dialog appears, because the two conditions need different
        // cachedCount values.
        if (UserUtils.isUsageAboveLimit()) return true;
        UserState state = UserState.INSTANCE;
        if (state.store.getLevel() == 0 && BaseApplication.cachedCount == 1) {
            showNeedLoginToAllowChromecastDialog(activity, listener);
        }
        // Example: level 0 with cachedCount 1 shows the login dialog. Level 0 or 1 with
        // cachedCount 2 shows the pay dialog. Any other combination shows nothing and still
        // returns false.
        if (state.store.getLevel() <= 1 && BaseApplication.cachedCount == 2) {
            showNeedPayToAllowChromecastDialog(activity, listener);
        }
        return false;
    }

    private static boolean isCurrentUserAllowChromecast(AppBaseActivity activity) {
        // Cancelling a dialog reached through this path stops the current media without forcing.
        return isCurrentUserAllowChromecast(activity, new CancelListener() {
            @Override
            public void onCancelListener() {
                stopCurrentMediaBecauseCurrentVideoNotAllow(false);
            }
        });
    }

    private static boolean isSeriesAllowChromecast(AppBaseActivity activity, boolean contentIsSeries) {
        // Returns true when contentIsSeries is true. Otherwise it shows the not-allowed dialog,
        // whose confirm button stops the current media, and returns false.
        if (contentIsSeries) return true;
        String content = ResourceUtils.getString(R.string.video_page_alert_message_big_screen_series_not_allow_chromecast);
        new ViuDialog.Builder(activity)
                .setContent(content)
                .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                .setConfirmListener(view -> stopCastForSeries(view))
                .build()
                .showDialog();

        return false;
    }

    private static void stopCastForSeries(View view) {
        stopCurrentMediaBecauseCurrentVideoNotAllow(false);
    }

    private static void requestDisconnectOnCannotCast(View view) {
        requestDisconnectBecauseCurrentVideoNotAllow();
    }

    private static void cancelPayDialog(CancelListener listener, View view) {
        listener.onCancelListener();
    }

    /**
     * 请求断开连接.
     */
    private static void requestDisconnectBecauseCurrentVideoNotAllow() {
        // Unlike stopCurrentMediaBecauseCurrentVideoNotAllow, this asks the receiver to disconnect
        // instead of only stopping the media.
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_BEGIN);
        ChromeCastUtils.setCurrentPosition(0L);
        ChromeCastUtils.requestDisconnectChromecastReceiver();
    }

    public static void showCurrentVideoCanNotCastDialog(AppBaseActivity activity) {
        new ViuDialog.Builder(activity)
                .setContent(ResourceUtils.getString(R.string.video_page_alert_message_big_screen_series_not_allow_chromecast))
                .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                .setConfirmListener(view -> requestDisconnectOnCannotCast(view))
                .build()
                .showDialog();
    }

    private static void showNeedLoginToAllowChromecastDialog(AppBaseActivity activity, CancelListener listener) {
        new ViuDialog.Builder(activity)
                .setContent(ResourceUtils.getString(R.string.video_page_alert_message_big_screen_login_user_can_allow_big_screen))
                .setCancelButtonText(ResourceUtils.getString(R.string.common_cancel))
                .setConfirmButtonText(ResourceUtils.getString(R.string.common_login))
                .setCancelListener(v -> listener.onCancelListener())
                .setConfirmListener(v -> {
                    // On tablets, toTranslatePage runs before login starts. The activity class
                    // name picks the screen and trigger label passed to LoginLauncher; other
                    // activities use the plain startLogin.
                    if (DeviceUtils.isTablet()) {
                        activity.toTranslatePage();
                    }
                    String name = activity.getClass().getName();
                    if (name.equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
                        LoginLauncher.startLogin(Screen.HOME.getValue(), "HOME_CASTING");
                    } else if (activity.getClass().getName().equals(ActivityRegistry.INSTANCE.demandActivityClz.getName())) {
                        LoginLauncher.startLogin(Screen.VIDEO_PLAYER.getValue(), "VOD_CASTING");
                    } else {
                        LoginLauncher.startLogin();
                    }
                })
                .build()
                .showDialog();
    }

    private static void showNeedPayToAllowChromecastDialog(AppBaseActivity activity, CancelListener listener) {
        new ViuDialog.Builder(activity)
                .setContent(ResourceUtils.getString(R.string.video_page_alert_message_big_screen_pay_user_can_allow_big_screen))
                .setCancelButtonText(ResourceUtils.getString(R.string.common_cancel))
                .setConfirmButtonText(ResourceUtils.getString(R.string.upgrade_now))
                .setCancelListener(view -> cancelPayDialog(listener, view))
                .setConfirmListener(v -> {
                    String name = activity.getClass().getName();
                    if (name.equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
                        AnalyticsReporter.reportUpgradeEntry("HOME_CASTING");
                        AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), "HOME_CASTING");
                    } else if (activity.getClass().getName().equals(ActivityRegistry.INSTANCE.demandActivityClz.getName())) {
                        AnalyticsReporter.reportUpgradeEntry("VOD_CASTING");
                        AnalyticsEvents.logTriggerPointLogin(Screen.VIDEO_PLAYER.getValue(), "VOD_CASTING");
                    }
                    String screenName = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.SCREEN_NAME);
                    String videoName = BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + "(" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")";
                    // String concatenation turns a missing series name or episode into the text
                    // null. For example, series X with no episode gives X(null), which is replaced
                    // by a dash.
                    if (videoName.contains("null")) {
                        videoName = "-";
                    }
                    TrackingDimensions2.createEventFacade().event_casting_subscription(screenName, videoName);
                    if (DeviceUtils.isTablet()) {
                        activity.toTranslatePage();
                    }
                    // Tracking and the tablet page switch both happen before the pay page is
                    // launched.
                    PayPageLauncher.launch(2);
                })
                .build()
                .showDialog();
    }

    public static void stopCurrentMediaBecauseCurrentVideoNotAllow(boolean force) {
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_BEGIN);
        ChromeCastUtils.setCurrentPosition(0L);
        // force is passed through, while the second argument is always true on this path.
        ChromeCastUtils.stopCurrentMedia(force, true);
    }

    /**
     * Implemented by screens that can cast. isChromecast calls castByBegin and then
     * appearChromecastController.
     */
    public static interface ChromecastView {
        void appearChromecastController();

        void castByBegin(int watchTime, boolean isSeek);
    }
}
