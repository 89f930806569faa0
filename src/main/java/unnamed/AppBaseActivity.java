/*
 * Base activity that tracks when the app as a whole moves between foreground and background, and
 * drives app-wide work from those moments. Static lists and flags shared by every instance record
 * the registered activities, the last resumed activity, the time the app went to background, and
 * whether the last started activity was of the same class. onStop detects that the app has left
 * the foreground and stamps the time. The first onResume after that pauses other music, may post a
 * resume splash ad (subject to time spent in background and a daily cap) and may restart through
 * the router activity after four hours. It also forces the app's chosen language into the
 * configuration, pins font scale to 1, carries language and area settings across process
 * recreation, and offers static helpers that find or finish registered activities.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason;
import com.dratatix.tv.lib.function.adstatic.splash.CurrentPage;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

import java.io.Serializable;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AppBaseActivity extends FragmentActivity implements MessageHandler {
    /**
     * Activities are added on their first onResume and removed in onDestroy, so insertion order
     * makes the last element the most recently registered live activity; the static helpers copy
     * it under its own lock before iterating.
     */
    public static final List<AppBaseActivity> mActivities = new LinkedList<>();

    /**
     * getSecondLastActivity reads the next-to-last entry of this list.
     */
    public static final List<Activity> mActivityAll = new LinkedList<>();
    /**
     * Set in onStart: false when the starting activity has the same class as the previously
     * started one, true otherwise, including the very first start.
     */
    public static boolean isActivityChanged = true;
    /**
     * Cleared by onStop once the app leaves the foreground and set again by the next onResume;
     * that false-to-true step gates the resume-time work.
     */
    public static boolean isActive = true;
    /**
     * Captured when this class is initialized, so it holds whatever BaseApplication.instance was
     * at that moment.
     */
    public static final Context mContext = BaseApplication.instance;
    public boolean isFullScreen = false;
    /**
     * Stamped at the end of every onResume; onStop subtracts it from the background time to spot a
     * quit within 5 minutes.
     */
    private static long activeStartTime = 0;
    private UserStateReceiver receiver;
    protected int screenWidth;
    protected int screenHeight;
    protected boolean toTranslatePage = false;
    /**
     * Wall-clock ms when the app last went to background, also persisted under
     * "turn_to_background_time" for autoRestart, which resets this field to 0 on its normal path.
     */
    private static long turnToBgTime;
    /**
     * Class of the last activity to run onStart, compared there to set isActivityChanged.
     */
    private static Class preActivityClz;
    /**
     * Four hours in ms: 60 * 60 * 1000 * 4 = 14,400,000.
     */
    private static final long autoRestartTime = 60 * 60 * 1000L * 4;

    /**
     * Set on every onResume and never cleared, so it can still point at a paused or destroyed
     * activity.
     */
    private static AppBaseActivity mForegroundActivity;

    public static AppBaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * Passes the "UserState" int extra, or 0 when it is absent, to onUserStateChanged.
     */
    public final class UserStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("UserState", 0);
            onUserStateChanged(state);
        }
    }

    /**
     * Hook for subclasses; the base version has no visible effect.
     */
    public void onUserStateChanged(int state) {
        getLocalClassName();
    }

    /**
     * Subclasses return true to make onCreate log out when BaseApplication's readiness flag is
     * still false.
     */
    public boolean shouldAppInitialized() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseApplication.isBrazeReady && shouldAppInitialized()) {
            AppUrlHelper.logout();
        }
        // Every activity except the router activity resets the locale when created.
        if (this.getClass() != ActivityRegistry.INSTANCE.routerActivityClz) {
            DefaultLocales.resetLocale();
        }
        // Registered per instance and unregistered in onDestroy; from API 34 the platform requires
        // an export flag for receivers registered at runtime, hence the not-exported variant
        // there.
        IntentFilter filter = new IntentFilter("ott.provider.user.state");
        this.receiver = new UserStateReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.receiver, filter);
        }

        // Sizes are copied before init and initView run, so subclasses can use them in those
        // hooks.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
        MultiWindowState.INSTANCE.hasInMultiWindowMode = isInMultiWindowMode();
        // init runs before initView; both are empty hooks in this class.
        init();
        initView();
        getClass().toString();

        if (BaseApplication.isPad()) {
            ContextTracker.setCurrentActivity(this);
        }
    }

    public void initView() {
    }

    public void init() {

    }

    @Override
    public void onStart() {
        getClass().toString();

        // Restarting the same activity class, for example after returning from another app, leaves
        // isActivityChanged false.
        Class cls = this.getClass();
        if (AppBaseActivity.preActivityClz != null && AppBaseActivity.preActivityClz == cls) {
            AppBaseActivity.isActivityChanged = false;
        } else {
            AppBaseActivity.isActivityChanged = true;
        }
        AppBaseActivity.preActivityClz = cls;

        Context context = BaseApplication.instance;
        if (context == null) {
            Log.d("ANDROID_LAB", "context is null.");
        } else {
            // Requests transient audio focus on the music stream with no listener, which asks
            // other players to pause; the result is only logged.
            int result = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Log.d("ANDROID_LAB", "pauseMusic bMute=true result=" + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED));
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only when the whole app process is out of the foreground, not on every switch
        // between its own activities.
        if (!isAppOnForeground()) {
            isActive = false;
            turnToBgTime = System.currentTimeMillis();
            PreferenceStore.putLong("turn_to_background_time", turnToBgTime);

            // 300000 ms is 5 minutes; e.g. resumed at t and backgrounded at t + 180000 gives
            // 180000, so ImmediateQuit_5Mins is logged.
            boolean immediateQuit = (turnToBgTime - activeStartTime) < 300000;
            if (immediateQuit) {
                EventTracker.getInstance().analytics.logEvent("ImmediateQuit_5Mins");
            }

            RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.INSTANCE;
            remoteConfigManager.deepLinkAdsIsOn = true;
            // Only on the first trip to background: the first-open flag is cleared, onboarding is
            // marked finished and the ad config is fetched; later exits skip this.
            boolean firstOpenApp = PreferenceStore.getBoolean("FIRST_OPEN_APP", true);
            if (firstOpenApp) {
                PreferenceStore.putBoolean("FIRST_OPEN_APP", false);
                remoteConfigManager.stillInOnBoarding = false;
                remoteConfigManager.fetchAdConfig();
            }

            BackgroundReason.getInstance().goToBackground();
        }
        getClass().toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on resume rather than in onCreate, so an activity joins mActivities
        // only after its first resume; the contains check keeps it from being added twice.
        mForegroundActivity = this;
        if (!mActivities.contains(this))
            mActivities.add(mForegroundActivity);
        CurrentPage.getInstance().setCurrentPageClass(this.getClass());

        // isActive starts true, so this block is skipped on launch and runs only on the first
        // resume after onStop saw the app go to background.
        if (!isActive) {

            isActive = true;
            // 停止音乐播放：去激活正在播放的音乐服务
            try {
                AudioManager audioMan = (AudioManager) BaseApplication.instance.getSystemService(
                        Context.AUDIO_SERVICE);
                if (audioMan.isMusicActive()) {
                    Intent intent = new Intent("com.android.music.musicservicecommand.pause");
                    BaseApplication.instance.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //ads
            if (RemoteConfigManager2.INSTANCE.resumeAdsIsShow() &&
                    PreferenceStore.getBoolean("RESUME_AD", true)) {
                AdUnitConfig adRequester = AdUnitConfig.INSTANCE;

                // Background duration uses the in-memory time set by onStop.
                long inBgTime = System.currentTimeMillis() - AppBaseActivity.getTurnToBgTime();
                long inBgTimeToDisplay = adRequester.getInBgTimeToDisplay();

                if (inBgTime > inBgTimeToDisplay) {
                    int displayLimitForEachDay = adRequester.getDisplayLimitForEachDay();
                    Long lastDisplayedTime = PreferenceStore.getLong("LAST_DISPLAYED_TIME");
                    String lastDisplayedDate = LiveProductQueue.formatDate(lastDisplayedTime);
                    String today = LiveProductQueue.formatDate(BaseApplication.getServerTimeSeconds());
                    int currentRecord = PreferenceStore.getInt("TODAY_DISPLAYED_TIMES", 0);

                    String[] val = {lastDisplayedDate, today};
                    // If the last display and today format to the same date, the stored count must
                    // be below the cap; on a new day only a positive cap is needed. E.g. cap 3
                    // with count 3 on the same day gives false, while the next day gives true.
                    boolean displayLimitValid = StringUtils2.allEqual(val) ? (displayLimitForEachDay > currentRecord) : (displayLimitForEachDay > 0);

                    if (displayLimitValid
                            && CurrentPage.getInstance().allowDisplayStaticAd()
                            && BackgroundReason.getInstance().allowRequestOfWhyToBackGround()
                            && UserUtils.isShowAds()) {
                        ResourceUtils.post(new SplashAdLoader());
                    }
                }
            }

            // Tells BackgroundReason the app is back before autoRestart, which may finish every
            // activity.
            BackgroundReason.getInstance().backToForeground();

            //autorestart
            autoRestart();

            AnalyticsLogger.instance.getClass();
            AnalyticsLogger.logResume();
        }

        // Shows the floating download ball on allowed activities and removes it elsewhere; any
        // exception is ignored so resume continues.
        try {
            boolean allowedActivity = DownloadSphereManager.getInstance().isAllowedActivity(this);
            if (allowedActivity) {
                String cls = getLocalClassName();
                ViewGroup container = findViewById(android.R.id.content);
                DownloadSphereManager.getInstance().showFloatBall(container, null);
            } else {
                DownloadSphereManager.getInstance().removeFloatBall();
            }
        } catch (Exception e) {
        }

        // Every resume restarts the 5-minute window that onStop measures.
        activeStartTime = System.currentTimeMillis();
        DefaultLocales.resetLocale();
        getClass().toString();
        BackgroundReason.getInstance().onResume();

        Class<?> cls = this.getClass();
        ActivityRegistry registry = ActivityRegistry.INSTANCE;
        // On these five activity classes the video-completion prompt check runs; on any other
        // activity the pending prompt info is cleared.
        if (cls == registry.categoryActivityClz || cls == registry.mainActivityClz || cls == registry.searchActivityClz || cls == registry.searchShowAllActivityClz || cls == registry.searchTagActivityClz) {
            RemoteConfigManager2.INSTANCE.checkVideoCompletionThresholdAndShowPrompt(this);
        } else {
            RemoteConfigManager2.INSTANCE.clearVideoCompletionPromptInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getClass().toString();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        AppSettings settings = AppSettings.INSTANCE;
        // Only non-empty or non-zero values are saved, so a missing key reads back as 0 and
        // onRestoreInstanceState skips it.
        if (!ListUtils2.isEmpty(settings.languageList)) {
            bundle.putSerializable("language_list", settings.languageList);
        }

        int area = settings.area;

        if (area != 0) {
            bundle.putInt("current_area_id", area);
        }

        int currentLanguageId = settings.currentLanguageId;

        if (currentLanguageId != 0) {
            bundle.putInt("current_language_id", currentLanguageId);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        AppSettings settings = AppSettings.INSTANCE;
        // If the settings still hold a language list, area and language id, the process survived
        // and the saved bundle is ignored.
        if (!ListUtils2.isEmpty(settings.languageList) && settings.area != 0 && settings.currentLanguageId != 0)
            return;
        Serializable s = bundle.getSerializable("language_list");
        if (s != null) {
            settings.languageList = (ArrayList) s;
        }

        int i = bundle.getInt("current_area_id");
        if (i != 0) {
            settings.area = i;
            // The restored area id is also passed to tracking.
            TrackingEventFacade.setAreaId(i);
        }

        i = bundle.getInt("current_language_id");
        if (i != 0) {
            settings.currentLanguageId = i;
        }

        // Applied even when the bundle had no language id, using whatever id the settings hold.
        DefaultLocales.applyLanguage(settings.currentLanguageId);

        VideoSourceManager pathProvider = VideoSourceManager.INSTANCE;
        // Quality flags reload from preferences with these defaults: 240 and 480 usable, 720 and
        // 1080 not usable and VIP-only.
        pathProvider.canUseHd.canUse240 = PreferenceStore.getBoolean("canUse240", true);
        pathProvider.canUseHd.canUse480 = PreferenceStore.getBoolean("canUse480", true);
        pathProvider.canUseHd.canUse720 = PreferenceStore.getBoolean("canUse720", false);
        pathProvider.canUseHd.canUse1080 = PreferenceStore.getBoolean("canUse1080", false);
        pathProvider.canUseHd.vipOnly240 = PreferenceStore.getBoolean("isVip240", false);
        pathProvider.canUseHd.vipOnly480 = PreferenceStore.getBoolean("isVip480", false);
        pathProvider.canUseHd.vipOnly720 = PreferenceStore.getBoolean("isVip720", true);
        pathProvider.canUseHd.vipOnly1080 = PreferenceStore.getBoolean("isVip1080", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getClass().toString();

        if (this.receiver != null) {
            // Removing the activity from mActivities keeps the finish helpers from reaching a
            // destroyed activity.
            unregisterReceiver(this.receiver);
        }
        AppBaseActivity.mActivities.remove(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean hasInMultiWindowMode) {
        super.onMultiWindowModeChanged(hasInMultiWindowMode);
        MultiWindowState multiWindowState = MultiWindowState.INSTANCE;
        if (hasInMultiWindowMode) {
            CookieManager cookieManager = BaseApplication.cookieManager;
        }
        multiWindowState.isInMultiWindowMode = false;
        // The multi-window flag is always reset to false here, while hasInMultiWindowMode mirrors
        // the new mode.
        multiWindowState.hasInMultiWindowMode = hasInMultiWindowMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DefaultLocales.applyLanguage(AppSettings.INSTANCE.currentLanguageId);
        // Phones only. Large layouts store the metrics as given; otherwise the size is normalized
        // to portrait, e.g. metrics of 2340x1080 are stored as width 1080 and height 2340.
        if (BaseApplication.isPhone()) {
            int screenWidth;
            int screenHeight;

            screenWidth = ResourceUtils.getDisplayMetrics(this).widthPixels;
            screenHeight = ResourceUtils.getDisplayMetrics(this).heightPixels;
            if ((BaseApplication.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                BaseApplication.screenWidth = screenWidth;
                BaseApplication.screenHeight = screenHeight;
            } else {
                if (screenHeight > screenWidth) {
                    BaseApplication.screenWidth = screenWidth;
                    BaseApplication.screenHeight = screenHeight;
                } else {
                    BaseApplication.screenWidth = screenHeight;
                    BaseApplication.screenHeight = screenWidth;
                }
            }
            setOnConfigurationChanged();
        }
    }

    /**
     * Copies the new size and re-adds the float ball with the new width; removing it first stops a
     * second one being shown.
     */
    public void setOnConfigurationChanged() {
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];

        boolean allowedActivity = DownloadSphereManager.getInstance().isAllowedActivity(this);
        if (allowedActivity) {
            ViewGroup container = findViewById(android.R.id.content);
            DownloadSphereManager.getInstance().removeFloatBall();
            DownloadSphereManager.getInstance().showFloatBall(container, screenWidth);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Locale defaultLocale = DefaultLocales.locale;
        // The locale comes from the app's chosen language id, not the device, and is also made the
        // process-wide default LocaleList.
        Locale deviceLanguage = DefaultLocales.localeFor(AppSettings.INSTANCE.currentLanguageId);
        overrideConfiguration.setLocale(deviceLanguage);
        LocaleList localeList = new LocaleList(deviceLanguage);
        LocaleList.setDefault(localeList);
        overrideConfiguration.setLocales(localeList);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The platform requires applyOverrideConfiguration before resources are first used, so an
        // empty Configuration goes through it here to install the locale override early.
        this.applyOverrideConfiguration(new Configuration());
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // keep text size independent of the system font scale
        if (config.fontScale != 1) {
            config.fontScale = 1;
            // updateConfiguration writes into the shared Resources, so later calls find fontScale
            // already 1 and skip this.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void finish() {
        super.finish();
        // Phones slide, with the direction mirrored for right-to-left layouts; other devices fade.
        if (BaseApplication.isPhone()) {
            if (ResourceUtils.isRtl()) {
                overridePendingTransition(com.gallelio.pad.R.anim.slide_in_right, com.gallelio.pad.R.anim.slide_out_left);
            } else {
                overridePendingTransition(com.gallelio.pad.R.anim.slide_in_left, com.gallelio.pad.R.anim.slide_out_right);
            }
        } else {
            overridePendingTransition(com.gallelio.pad.R.anim.fade_in, com.gallelio.pad.R.anim.fade_out);
        }
    }

    public void toTranslatePage() {

    }

    /**
     * Iterates a snapshot, so onDestroy removing entries does not disturb the loop; the exception
     * is matched by identity.
     */
    public static void finishAll(AppBaseActivity exceptActivity) {
        List<AppBaseActivity> localActivities;
        synchronized (AppBaseActivity.mActivities) {
            localActivities = new ArrayList(AppBaseActivity.mActivities);
        }
        Iterator<AppBaseActivity> localIterator = localActivities.iterator();
        while (localIterator.hasNext()) {
            AppBaseActivity activity = localIterator.next();
            if (activity != exceptActivity) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        List<AppBaseActivity> localActivities;
        synchronized (AppBaseActivity.mActivities) {
            localActivities = new ArrayList(AppBaseActivity.mActivities);
        }
        Iterator<AppBaseActivity> localIterator = localActivities.iterator();
        while (localIterator.hasNext()) {
            AppBaseActivity activity = localIterator.next();
            activity.finish();
        }
    }

    /**
     * The exception is matched by fully qualified class name, so every instance of that class
     * survives.
     */
    public static void finishAll(String exceptActivityName) {
        List<AppBaseActivity> localActivities;
        synchronized (AppBaseActivity.mActivities) {
            localActivities = new ArrayList(AppBaseActivity.mActivities);
        }
        Iterator<AppBaseActivity> localIterator = localActivities.iterator();
        while (localIterator.hasNext()) {
            AppBaseActivity activity = localIterator.next();
            if (!activity.getClass().getName().equals(exceptActivityName)) {

                activity.finish();
            }
        }
    }

    /**
     * Falls back to getNoNullActivity when fewer than two entries exist or the next-to-last entry
     * is null.
     */
    public static Activity getSecondLastActivity() {
        if (ListUtils2.hasElements(AppBaseActivity.mActivityAll)) {
            if (mActivityAll.size() > 1) {
                Activity last = mActivityAll.get(mActivityAll.size() - 2);
                if (last != null) {
                    return last;
                }
            }
        }
        return getNoNullActivity();
    }

    /**
     * Returns null when nothing is registered, otherwise the last registered activity.
     */
    public static AppBaseActivity getCurrentActivity() {
        AppBaseActivity activity = null;
        List<AppBaseActivity> localActivities;
        synchronized (AppBaseActivity.mActivities) {
            localActivities = new ArrayList(AppBaseActivity.mActivities);
        }
        if (localActivities.size() == 0) {
            return activity;
        }
        activity = localActivities.get(localActivities.size() - 1);
        return activity;
    }

    /**
     * Prefers the registered list and falls back to the last resumed activity, which may itself be
     * null.
     */
    public static AppBaseActivity getNoNullActivity() {

        if (getCurrentActivity() != null) {
            return getCurrentActivity();
        } else {
            return getForegroundActivity();
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    public static long getTurnToBgTime() {
        return AppBaseActivity.turnToBgTime;
    }

    public static boolean hasActivity() {
        return AppBaseActivity.mActivities.size() > 0;
    }

    /**
     * Marks the app as exiting, finishes registered activities, then kills its own process.
     */
    public void exitApp() {
        AppLifecycleState.INSTANCE.exiting = true;
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Edits the live list without its lock; i-- undoes the step after a removal so the next
     * element is not skipped.
     */
    public void finishActivity(Class clz) {
        for (int i = 0; i < AppBaseActivity.mActivities.size(); i++) {
            AppBaseActivity activity = AppBaseActivity.mActivities.get(i);
            Class activityClz = activity.getClass();
            if (activityClz == clz) {
                AppBaseActivity.mActivities.remove(activity);
                activity.finish();
                i--;
            }
        }
    }

    /**
     * True only when a running process named like the package has foreground importance; a null
     * process list counts as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = BaseApplication.instance.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        }

    }

    private void autoRestart() {
        // With no home page info while a fragment is active, it logs out instead of checking the
        // restart time.
        if (HomePageHolder.INSTANCE.homePageInfo == null && (BaseApplication.activeFragment != null)) {
            AppUrlHelper.logout();
            return;
        }
        turnToBgTime = PreferenceStore.getLong("turn_to_background_time");
        // 0 means no background time was recorded.
        if (turnToBgTime == 0) return;
        // E.g. 5 hours in background is 18,000,000 ms, above 14,400,000, which restarts through
        // the router activity; 3 hours does not.
        if ((System.currentTimeMillis() - turnToBgTime) > autoRestartTime) {
            finishAll();
            ResourceUtils.openActivity(ActivityRegistry.INSTANCE.routerActivityClz);
        }
        turnToBgTime = 0;
    }
}
