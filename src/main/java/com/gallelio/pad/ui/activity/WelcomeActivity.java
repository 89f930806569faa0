/*
 * Runs the welcome screen's startup sequence and then opens either the guide or the home screen.
 * startLoadingSteps sends the environment request. Replies reach handleMessage through the shared
 * handler, keyed by msg.what, and each success sends the next request: environment, then device
 * id, then login, then settings, guest permission and home page once the universal token arrives.
 * Each reply sets one of nine ready flags, and navigateWhenReady launches the next screen only
 * when all nine are true. A failure clears its flag and resets flowController, whose
 * onStepRequired re-sends the first missing request. On Android 12 and later, a pre-draw listener
 * holds back drawing until the flow is ready.
 */
package com.gallelio.pad.ui.activity;

import unnamed.TrackingDimensions2;
import a8.AppBootstrap;
import unnamed.ResourceUtils;
import a8.Logger;
import a8.TextUtils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.dratatix.tv.lib.eye.EyeManager;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import com.dratatix.tv.lib.view.dialog.MaintenanceDialog;
import com.dratatix.tv.lib.view.dialog.NoServiceDialog;
import com.dratatix.tv.lib.view.dialog.UpdateDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;

import b8.PrefKeys;
import com.dratatix.tv.lib.ui.base.AppState;
import w7.AppConfig;
import unnamed.PreferenceStore;

import d7.Bundle;
import d7.BundleManager;
import d7.LoginState;
import unnamed.EventBus2;

import d9.AnalyticsTask;
import d9.ConfigTask;
import d9.ImageTask;
import d9.NetworkTask;
import d9.SplashAdTask;
import d9.StorageTask;
import d9.TrackingTask;


import h6.Handlers;

import i9.StepController;

import j8.AppSession;
import j8.DeviceUtils;

import java.util.List;
import java.util.Locale;

import l8.DeviceInfo;

import oe.EasyPermissions;
import oe.PermissionRequest;

import p6.AgreementManager;

import p7.DeviceIdRequest;
import p7.EnvRequest;
import p7.HomePageRequest;
import p7.SettingRequest;

import p8.EyeCounter;

import pub.devrel.easypermissions.AppSettingsDialog;

import r7.AppInfoRequest;
import r7.GuestPermissionRequest;

import t7.LoginRequest;

import u6.AppInitializer;
import u6.DeviceManager;

import v7.AutoQa;

import w7.HomePageHolder;
import w7.TokenHolder;

public class WelcomeActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, AgreementManager.Listener {
    /**
     * Set whenever a dialog (update, permission, settings, no-service, maintenance) is put up, so
     * the pre-draw gate lets frames through while the user interacts.
     */
    boolean dialogShowing = false;

    //任务的完成状态
    private boolean envReady = false;
    /**
     * Each flag records one startup step. Success handlers set it to true, and failure handlers
     * set it back to false before resetting flowController.
     */
    private boolean deviceIdReady = false;
    private boolean guestPermissionReady = false;
    private boolean settingsReady = false;
    private boolean homeInfoReady = false;
    private boolean loginReturned = false;
    private boolean permissionChecked = false;
    private boolean universalTokenReady = false;
    private boolean splashDone = false;
    /**
     * Guards navigateWhenReady so the next screen is started at most once, even though many
     * callbacks invoke it after every flag is true.
     */
    private boolean launched = false;

    /**
     * Created in initView. It must exist before any failure message arrives, because the failure
     * cases call reset on it.
     */
    private StepController flowController;


    /**
     * Passed to every request so their results come back into handleMessage on this activity.
     * animateProgressTo also uses it to post label updates.
     */
    private Handlers.Welcome handler = new Handlers.Welcome(this);

    /**
     * Cumulative progress target, raised by 25 four times (initView, environment success, settings
     * success, guest permission success), reaching 100 when all four have happened.
     */
    private int progressValue = 0;

    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Replaced when settings arrive, so this starting value is only what checkPermissions sees if
     * it runs before then.
     */
    private String[] permissions = {"android.permission.GET_ACCOUNTS",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    /**
     * Looks up the bundle by name and unloads it only if BundleManager returns one. It is called
     * after either login reply.
     */
    private void releaseAisBundle() {
        Bundle bundle = BundleManager.get("ais hard bundle");
        if (bundle != null) {
            bundle.unload();
        }
    }

    /**
     * 启动阶段的各个初始化任务，按顺序执行。
     */
    private void startInitTasks() {
        // The first-run preference decides whether the splash ad starts here. Otherwise it waits
        // for the guest-permission success in handleMessage.
        new TrackingTask(0).execute();
        boolean firstRun = PreferenceStore.getBoolean(PrefKeys.FIRST_RUN, false);
        if (firstRun) {
            showSplashAd();
        }

        AnalyticsTask analyticsTask = new AnalyticsTask(20);
        analyticsTask.execute();
        analyticsTask.complete();

        new ConfigTask(30).execute();

        new NetworkTask(35).execute();

        new StorageTask(40).execute();

        ImageTask imageTask = new ImageTask(50);
        imageTask.execute();
        imageTask.complete();
    }

    /**
     * Under automated QA the agreement is skipped and the splash flag is set directly. Otherwise
     * AgreementManager reports back through onComplete or onFailure, both of which set splashDone.
     */
    private void checkAgreement() {
        if (AutoQa.isAutoQa()) {
            splashDone = true;
            navigateWhenReady();
            return;
        }
        AgreementManager am = AgreementManager.INSTANCE;
        am.requestAgreement(this, 60, am.getVersion());

    }

    /**
     * Under automated QA no ad task is created at all. The ad unit comes from TokenHolder at the
     * moment of the call.
     */
    private void showSplashAd() {
        if (AutoQa.isAutoQa()) {
            Logger.i("Auto QA 环境屏蔽Splash Ad");
            return;
        }
        SplashAdTask splashTask = new SplashAdTask(10);
        splashTask.execute();
        splashTask.setActivity(this);
        splashTask.setAdUnit(TokenHolder.INSTANCE.getToken());
        splashTask.complete();
    }

    /**
     * Stored in a field because the anonymous listener below reads its measured size on every
     * pre-draw pass.
     */
    private TextView welcomeText;

    /**
     * 在布局完成后通过 OnPreDrawListener 获取 TextView 的宽高，
     * 计算宽高比并存储，获取到有效尺寸后即刻移除监听器。
     */
    private void recordViewSize() {
        welcomeText = findViewById(R.id.tv_welcome);
        welcomeText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = welcomeText.getMeasuredHeight();
                int width = welcomeText.getMeasuredWidth();
                // Before layout the measured sizes are 0, so the listener stays attached until a
                // real size appears. The ratio uses integer division: 900 by 300 stores 3, and
                // 1000 by 300 also stores 3.
                if (height > 0 && width > 0) {
                    int ratio = width / height;
                    PreferenceStore.putInt(PrefKeys.SCREEN_WIDTH, width);
                    PreferenceStore.putInt(PrefKeys.SCREEN_HEIGHT, height);
                    PreferenceStore.putInt(PrefKeys.SCREEN_RATIO, ratio);
                    welcomeText.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    /**
     * 所有启动任务完成后跳转：需要引导时进入引导页，否则进入首页。
     */
    private void navigateWhenReady() {
        Logger.d("isGotGuestPermission:" + guestPermissionReady + "  isLoginReturn:" + loginReturned
                + "  isGotHomeInfo:" + homeInfoReady + "  isGotSettings:" + settingsReady
                + "  isEnvReturn:" + envReady + "  isCheckPermission:" + permissionChecked
                + "  isUniversalTokenReturn:" + universalTokenReady + "  isGotDeviceId:" + deviceIdReady);

        // Any missing flag returns quietly. The method is called after every step, so only the
        // call that completes the last flag gets past this check.
        if (!envReady || !deviceIdReady || !universalTokenReady || !settingsReady
                || !permissionChecked || !loginReturned || !guestPermissionReady
                || !homeInfoReady || !splashDone) {
            return;
        }

        if (launched) return;
        launched = true;

        // Both branches force the first-run preference to true before it is read below, so for
        // these devices the guide depends only on the eye-device check.
        if (DeviceInfo.getType() == 5) {
            PreferenceStore.putBoolean(PrefKeys.FIRST_RUN, true);
        }
        if (AppConfig.INSTANCE.eyeFlag) {
            PreferenceStore.putBoolean(PrefKeys.FIRST_RUN, true);
        }

        AppInitializer.reset();

        boolean isFirstRun = PreferenceStore.getBoolean(PrefKeys.FIRST_RUN, false);
        // The guide opens when the first-run preference is false, or on an eye device whose eye
        // count is below 2. For example, an eye device with count 1 sees the guide even when the
        // preference is true.
        boolean needGuide = (EyeManager.getInstance().isEyeDevice() && EyeCounter.getEyeCount() < 2)
                || !isFirstRun;
        if (needGuide) {
            Intent intent = new Intent(ResourceUtils.getContext(), GuideActivity.class);
            ResourceUtils.startActivity(intent);
        } else {
            ResourceUtils.startActivity(HomeActivity.class);
        }
        // The activity finishes itself only on Android 12 and later, matching the versions where
        // the pre-draw gate is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            finish();
        }
    }

    /**
     * Settings stay not-ready while an upgrade dialog is open. Only the cancel callback, or the
     * no-upgrade branches, set the flag and re-check navigation.
     */
    private void checkAppVersion(SettingQueryInfo.SettingData.Setting setting) {
        SettingQueryInfo.SettingData.Setting.Upgrade upgradeInfo = setting.upgrade;
        if (upgradeInfo == null) {
            Logger.i("checkAppVersion=====无需更新");
            settingsReady = true;
            navigateWhenReady();
        } else if (upgradeInfo.build_version <= getVersionCode()) {
            Logger.i("checkAppVersion=====已经是最新版本");
            settingsReady = true;
            navigateWhenReady();
        } else {
            UpdateDialog updateDialog = new UpdateDialog(upgradeInfo.message, upgradeInfo.upgrade_url) {
                @Override
                public void updateCancel() {

                    settingsReady = true;
                    navigateWhenReady();
                }
            };
            // Only is_force_update equal to 0 counts as optional. Any other value passes true to
            // showDialog.
            if (upgradeInfo.is_force_update == 0) {
                Logger.i("checkAppVersion=====非强制更新");
                updateDialog.showDialog(this, false);
            } else {
                Logger.i("checkAppVersion=====强制更新");
                updateDialog.showDialog(this, true);
            }
            dialogShowing = true;
        }
    }

    /**
     * 检查所需的系统权限，缺少权限时请求用户授权。
     */
    private void checkPermissions() {
        // When permissions are missing, the result comes back through onRequestPermissionsResult
        // into onPermissionsGranted or onPermissionsDenied, and permissionChecked stays false
        // until then.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Logger.i("权限已经授权完毕");
            permissionChecked = true;
            navigateWhenReady();
        } else {
            Logger.i("有未授权的权限");
            dialogShowing = true;
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 0, permissions)
                    .d(ResourceUtils.getString(R.string.permission_request_dialog_desc))
                    .c(R.string.ok)
                    .b(R.string.common_cancel)
                    .a());
        }
    }

    private void setupPreDrawGate() {
        View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Checks the same nine flags as navigateWhenReady. Once all are true, the listener
                // removes itself and triggers navigation from the draw pass.
                boolean allReady = envReady && deviceIdReady && universalTokenReady
                        && settingsReady && permissionChecked && loginReturned
                        && guestPermissionReady && homeInfoReady && splashDone;
                if (allReady) {
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    navigateWhenReady();
                    return true;
                }
                // Returning false cancels the current frame, so the screen stays undrawn until a
                // dialog needs showing or the controller reports done.
                return dialogShowing || flowController.isDone();
            }
        });
    }

    /**
     * Also caches the version code as text in AppState as a side effect, which is why
     * startLoadingSteps calls it and ignores the result.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppState.versionCodeText = "" + packageInfo.versionCode;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            // 获取失败时返回 0
        }
        return versionCode;
    }

    private void startLoadingSteps() {
        getVersionCode();
        fetchEnvironment();
        startInitTasks();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.i("获取成功的权限" + perms);
        // Acts only when the granted list is as long as the requested array. For example, if 2 of
        // 3 permissions are granted, nothing happens here and the flow stays blocked on
        // permissionChecked.
        if (perms.size() == permissions.length) {
            //已允许所有权限
            if (EasyPermissions.hasPermissions(this, permissions)) {
                permissionChecked = true;
                navigateWhenReady();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.i("获取失败的权限" + perms);
        // If a permission is permanently denied, a dialog pointing to the app settings is shown,
        // and its result returns through onActivityResult. A plain denial closes the activity.
        if (EasyPermissions.somePermanentlyDenied(this, perms)) {
            String message;
            // Tablet eye devices get a different message text; other devices get the phone text.
            if (DeviceUtils.isTablet() && EyeManager.getInstance().isEyeDevice()) {
                message = ResourceUtils.getString(R.string.permission_denied_dialog_desc_tablet);
            } else {
                message = ResourceUtils.getString(R.string.permission_denied_dialog_desc_phone);
            }
            dialogShowing = true;
            new AppSettingsDialog.Builder(this)
                    .f(ResourceUtils.getString(R.string.permission_denied_dialog_title))
                    .d(message)
                    .c(ResourceUtils.getString(R.string.sidemenu_setting))
                    .b(ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit))
                    .a()
                    .d();
        } else {
            finish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //env
            case 1000004: // 获取环境超时
                // Timeout handling: the flag is cleared, the controller is reset so the
                // environment request can be retried, and a system error is tracked. The message
                // is formatted with 20, giving "Get ENV failure 20 second timeout".
                envReady = false;
                flowController.reset();
                Long time = 20L;
                TrackingDimensions2.setDimension(Dimension.ERROR_CODE, "API001");
                TrackingDimensions2.setDimension(Dimension.ERROR_MESSAGE, String.format(Locale.getDefault(), "Get ENV failure %d second timeout", time));
                TrackingDimensions2.createEventFacade().event_systemError(Screen.BACKGROUND);
                break;
            case 1000003: // 获取环境成功
                animateProgressTo(progressValue += 25);
                AppSession.start();
                envReady = true;
                // A stored id equal to the default "NULL", or empty, means no device id yet, so
                // the id request is sent. Otherwise the stored id is reused and the flow goes
                // straight to login.
                String id = PreferenceStore.getString("vu_device_id", "NULL");
                if ("NULL".equals(id) || TextUtils.isEmpty(id)) {
                    fetchDeviceId();
                } else {
                    deviceIdReady = true;
                    DeviceManager.saveDeviceId(id);
                    fetchLoginStatus();
                }
                break;
            // No ready flag changes here. The flow stops, and dialogShowing lets the gate draw the
            // dialog.
            case 1000005: // 不在服务区
                Logger.i("超出地区限制，不在服务区");
                NoServiceDialog noServiceDialog = new NoServiceDialog();
                noServiceDialog.showDialog();
                dialogShowing = true;
                break;
            case 1000101: // 系统维护
                envReady = false;
                Logger.i("系统维护中");
                MaintenanceDialog noServiceMaintenance = new MaintenanceDialog();
                noServiceMaintenance.showDialog();
                dialogShowing = true;
                break;
            //device id
            case 10027:
                deviceIdReady = true;
                fetchLoginStatus();
                break;
            // Device id failure resets the controller, and its retry path re-sends the device id
            // request because envReady is already true.
            case 10028:
                deviceIdReady = false;
                flowController.reset();
                break;
            //login
            case 200001:
                loginReturned = true;
                navigateWhenReady();
                releaseAisBundle();
                break;
            // Unlike the other login reply, this one also clears the stored VIP preference and the
            // login state, yet still counts as a returned login.
            case 200002:
                loginReturned = true;
                PreferenceStore.putBoolean("sp_last_login_users_is_vip", false);
                navigateWhenReady();
                releaseAisBundle();
                LoginState.clear();
                break;
            //settings
            case 1000001:
                animateProgressTo(progressValue += 25);
                // The version check runs first and may hold settingsReady back behind an update
                // dialog, while the app info request and the permission check go ahead regardless.
                SettingQueryInfo.SettingData.Setting setting = (SettingQueryInfo.SettingData.Setting) msg.obj;
                checkAppVersion(setting);
                fetchAppInfo();

                // 平板上的 Eye 设备需要查询权限
                if (DeviceUtils.isTablet() && EyeManager.getInstance().isEyeDevice()) {
                    permissions = new String[]{"android.permission.GET_ACCOUNTS",
                            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
                } else {
                    permissions = new String[]{};
                }
                checkPermissions();

                break;
            case 1000002:
                settingsReady = false;
                flowController.reset();
                // Reports the settings failure with the same 20-second wording used for the
                // environment timeout.
                Long settingTime = 20L;
                TrackingDimensions2.setDimension(Dimension.ERROR_CODE, "API002");
                TrackingDimensions2.setDimension(Dimension.ERROR_MESSAGE, String.format(Locale.getDefault(), "Get setting failure %d second timeout", settingTime));
                TrackingDimensions2.createEventFacade().event_systemError(Screen.BACKGROUND);
                break;
            //home info
            case 100:
                homeInfoReady = true;
                Logger.i("获取首页数据成功");
                // The parsed page is stored in the shared holder before navigation, so the next
                // screen can read it.
                HomePageHolder.INSTANCE.homePageInfo = (HomePageInfo) msg.obj;
                navigateWhenReady();
                break;
            case 101:
                homeInfoReady = false;
                Logger.i("获取首页数据失败");
                flowController.reset();

                break;
            //guest permission
            case 1000014:
                animateProgressTo(progressValue += 25);
                guestPermissionReady = true;
                // The splash ad starts here only when the first-run preference is false. When it
                // is true, startInitTasks has already started it, so it runs once either way.
                if (!PreferenceStore.getBoolean(PrefKeys.FIRST_RUN, false)) {
                    showSplashAd();
                }
                navigateWhenReady();
                break;
            case 1000015:
                guestPermissionReady = false;
                flowController.reset();
                break;
            //Universal token
            case 10013:
                // The universal token opens the next stage: agreement, settings, guest permission
                // and home page requests are sent together, and their replies can arrive in any
                // order.
                universalTokenReady = true;
                Logger.i("获取 Universal Token 成功");
                checkAgreement();
                fetchSettings();
                fetchGuestPermission();
                fetchHomePage();
                break;
            case 10014:
                universalTokenReady = false;
                Logger.i("获取 Universal Token 失败");
                flowController.reset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // Finishes every other open activity before setup, so this screen is the only one running.
        BaseActivity.finishAll();
        AppBootstrap.attach(this);
        PreferenceStore.putString("platform_flag_label", "pad");
        AppInitializer.prepare();
        // 收集 AppsFlyer ID 并上报
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
        TrackingDimensions2.createEventFacade().event_getAppsflyerID(Screen.BACKGROUND, uid);

        ViuFAGlobalDimensions.INSTANCE.setAppsflyerId(uid);

        // Registers this activity for the agreement callbacks, onComplete and onFailure, which set
        // splashDone.
        AgreementManager.INSTANCE.register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_welcome);

        //Android 12 及以上注册 OnPreDrawListener，数据就绪前拦截绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setupPreDrawGate();
        }
        progressBar = findViewById(R.id.pb_loading);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressText = findViewById(R.id.tv_progress);
        recordViewSize();

        // First of the four 25-point progress steps: the bar animates from 0 to 25.
        animateProgressTo(progressValue += 25);

        // The retry path re-sends only the first missing link of the chain (environment, device
        // id, then login). Once the token is ready, it re-sends every missing one of the three
        // parallel requests.
        flowController = new StepController() {
            @Override
            public void onStepRequired() {
                AppInitializer.markReady();
                flowController.advance();

                if (!envReady) {
                    fetchEnvironment();
                } else if (!deviceIdReady) {
                    fetchDeviceId();
                } else if (!universalTokenReady) {
                    fetchLoginStatus();
                } else {
                    if (!guestPermissionReady) {
                        fetchGuestPermission();
                    }
                    if (!settingsReady) {
                        fetchSettings();
                    }
                    if (!homeInfoReady) {
                        fetchHomePage();
                    }
                }
            }
        };

        startLoadingSteps();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回
        if (requestCode == 16061) {
            Logger.i("权限onActivityResult");
            if (EasyPermissions.hasPermissions(this, permissions)) {
                permissionChecked = true;
                navigateWhenReady();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onComplete() {
        splashDone = true;
        navigateWhenReady();
    }

    @Override
    public void onFailure() {
        splashDone = true;
        navigateWhenReady();
    }

    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给 EasyPermissions 处理回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, WelcomeActivity.this);
    }

    private void fetchAppInfo() {
        AppInfoRequest aisTokenRequest = new AppInfoRequest(handler);
        aisTokenRequest.execute();
    }

    /**
     * Runs on the "ProgressBar" worker and raises the bar by one point per millisecond, from its
     * current value up to and including target. For example, going from 25 to 50 takes 26 steps.
     * The text is posted to the handler so the label updates on its thread, and values above 100
     * show "100%".
     */
    private void animateProgressTo(int target) {
        EventBus2.createWorker("ProgressBar").execute(new Runnable() {
            @Override
            public void run() {
                int current = progressBar.getProgress();
                while (current <= target) {  // 逐步递增进度条
                    progressBar.setProgress(current);
                    String text = current > 100 ? "100%" : current + "%"; // 进度条文案
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(text); // 更新进度条文案
                        }
                    });
                    current++;
                    try {
                        Thread.sleep(1);  // 延时实现逐步递增
                    } catch (InterruptedException e) {
                        Logger.e(e);
                    }
                }
            }
        });
    }

    private void fetchSettings() {
        SettingRequest settingRequest = new SettingRequest(handler);
        settingRequest.execute();
    }

    private void fetchDeviceId() {
        DeviceIdRequest deviceIdRequest = new DeviceIdRequest(handler);
        deviceIdRequest.execute();
    }

    private void fetchEnvironment() {
        EnvRequest envRequest = new EnvRequest(handler);
        envRequest.execute();
    }

    private void fetchHomePage() {
        HomePageRequest homePageRequest = new HomePageRequest(handler);
        homePageRequest.execute();
    }

    private void fetchGuestPermission() {
        GuestPermissionRequest guestPermissionRequest = new GuestPermissionRequest(handler);
        guestPermissionRequest.execute();
    }

    /**
     * Also used by the retry path when the universal token is missing, so a failed token reply is
     * retried by sending the login request again.
     */
    private void fetchLoginStatus() {
        LoginRequest loginRequest = new LoginRequest(handler);
        loginRequest.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
