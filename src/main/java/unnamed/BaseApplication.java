/*
 * Keeps the process-wide state the screens share as public static fields, filled at start-up and
 * by the screens themselves. onCreate must run before anything that reads appContext. It stores
 * the instance and context, loads three content flags from PreferenceStore, and registers
 * callbacks that track which activity is shown. Times come from a clock anchor plus elapsed
 * realtime. generatedComponent hands the Hilt entry points the shared ApplicationSingletons
 * object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Application base class: the process-wide state the screens share (platform markers, sign-in
 * state, screen size, the server clock, start-up flags) and the activity currently shown.
 */
public class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * These stay null until onCreate runs. isLargeScreen, getScreenSize, getAppVersionCode and
     * openHomeActivity all dereference appContext, so calling them earlier throws a
     * NullPointerException.
     */
    public static BaseApplication instance;
    public static Context appContext;
    public static Context context;
    /**
     * Built on the main looper when the class loads, so anything posted through it runs on the UI
     * thread, whichever thread posts it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static CookieManager cookieManager = new CookieManager();

    /** "pad" or "phone"; the subclass sets it before start-up runs. */
    public static String platformFlagLabel = "phone";
    public static String platformId = "1";
    public static String language = "";
    public static String lastErrorCode = "A0000";
    public static String errorCode = "";
    public static String lastToken;
    public static String contentMappingId;
    public static String appVersionId;
    /** How the app was entered, as the VOD player reads it ("2" attributes the first play); "1" when no entry set it. */
    public static String enterReferrer = "1";
    public static String startPage;

    public static boolean userLoggedIn;
    public static UserInfo userInfo;

    public static boolean hasMicroDrama;
    public static boolean hasMicroDramaUpgrade;
    public static boolean hasMovie;
    public static boolean isAdEnabled;
    public static boolean tvPinFromPath;
    public static boolean isNotificationsEnabled;
    public static boolean isBrazeReady;
    public static boolean isFirstLaunch;
    public static boolean isDebugMode;
    /** Set while a TV pairing (QR code or pair link) is under way. */
    public static boolean tvPairLinkOpened;
    public static boolean isDownloadEnabled;
    public static boolean isTracking;
    public static boolean isFromWatchTimeline;
    public static boolean parentalLockPromptEnabled = true;
    public static boolean flagShowViuChatEntry;
    public static boolean networkChangePending;
    public static boolean showNetworkChangeDialog;
    public static boolean appStarted;
    public static boolean startPageEnabled;
    public static boolean versionCheckEnabled;
    public static boolean continueWatchEnabled;
    public static boolean restricted;

    public static int screenWidth;
    public static int screenHeight;
    public static int currentLiveProductIndex = -1;
    public static int lastPlayerEvent;
    public static int onAirProductIndex = -1;
    public static int playlistIndex;
    public static int cachedCount;
    public static int app_type_id = 1;
    /** Days a download stays playable. */
    public static int adHeight;
    /** Most downloads a user may keep: 0 blocks downloads, 999 means no limit. */
    public static int adWidth;
    public static Integer sessionTimeoutDefault;
    public static long sessionTimeoutSeconds;

    /** Server clock anchor, in seconds: the epoch time and the elapsed-realtime reading taken together. */
    public static long startEpochSeconds = System.currentTimeMillis() / 1000;
    /**
     * Both values are taken together when the class loads, one from the wall clock and one from
     * elapsedRealtime. They must stay paired, since each time reading adds the seconds elapsed
     * since this pair to the epoch value. Elapsed realtime keeps counting during sleep and ignores
     * changes to the wall clock.
     */
    public static long startElapsedSeconds = SystemClock.elapsedRealtime() / 1000;

    public static FragmentActivity activeFragment;
    public static FragmentActivity currentActivity;
    public static Activity visibleActivity;
    public static Object beaconChannel;
    public static Object pendingSession;
    public static ScreenInfo cachedInfo;
    public static List<GetStatusInfo.Plan.Partner> partnerList;
    public static ArrayList<LiveInfo.Data.Live.Product> pendingItems = new ArrayList<>();
    public static Hashtable<Integer, LiveInfo.Data.Live.Product> liveProductsByOrder = new Hashtable<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        // Each flag is read once here, and is false when its key is absent. A later change to the
        // stored value reaches these fields only if something assigns them.
        hasMovie = PreferenceStore.getBoolean("has_movie", false);
        hasMicroDrama = PreferenceStore.getBoolean("has_micro_drama", false);
        hasMicroDramaUpgrade = PreferenceStore.getBoolean("has_micro_drama_upgrade", false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // visibleActivity records any resumed activity. currentActivity records only
                // FragmentActivity ones and, unlike visibleActivity, is kept through pause and
                // stop.
                visibleActivity = activity;
                if (activity instanceof FragmentActivity) {
                    currentActivity = (FragmentActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only when the paused activity is the one recorded. If a pause arrives
                // for another activity after a newer one has resumed, the newer record stays in
                // place.
                if (visibleActivity == activity) {
                    visibleActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dropped only when that same activity is destroyed, so the record does not
                // outlive the screen it names.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Returns 0 when no user is set. Unlike getUserInfo, this does not create one.
     */
    public int getUserId() {
        return userInfo == null ? 0 : userInfo.getUserId();
    }

    public static String getPlatformFlag() {
        return platformFlagLabel;
    }

    public static String getPlatformFlagLabel() {
        return platformFlagLabel;
    }

    public static String getPlatformLabel() {
        return platformFlagLabel;
    }

    /**
     * Only the exact text "pad" counts. Any other label, null included, makes isPhone true.
     */
    public static boolean isPad() {
        return "pad".equals(platformFlagLabel);
    }

    public static boolean isPhone() {
        return !isPad();
    }

    /** Smallest screen side of 600 dp or more. */
    public static boolean isLargeScreen() {
        // Integer pixels divided by the float density give dp. A 1080×2400 display at density
        // 2.625 has a smaller side of about 411 dp, so it is not large. Using the smaller side
        // gives the same answer in both orientations.
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }

    /** Width and height in pixels, as last measured by the home screen, else the display's. */
    public static int[] getScreenSize() {
        // Falls back to the display unless both stored sides are positive, so a half-set size such
        // as width 1920 and height 0 is ignored. The display metrics follow the current
        // orientation.
        if (screenWidth > 0 && screenHeight > 0) {
            return new int[]{screenWidth, screenHeight};
        }
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Server time in seconds: the anchor's epoch reading plus the time elapsed since it. */
    public static long getServerTimeSeconds() {
        // Each term is truncated to whole seconds separately. With startEpochSeconds 5000,
        // startElapsedSeconds 40 and elapsedRealtime at 100,900 ms (100 s), the result is 5000 +
        // (100 − 40) = 5060.
        return startEpochSeconds + (SystemClock.elapsedRealtime() / 1000 - startElapsedSeconds);
    }

    public static long getCurrentTime() {
        return getServerTimeSeconds();
    }

    public static long currentTime() {
        return getServerTimeSeconds();
    }

    public static long currentTimeSeconds() {
        return getServerTimeSeconds();
    }

    /** Seconds since the server clock anchor was taken. */
    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime() / 1000 - startElapsedSeconds;
    }

    public static UserInfo getUserInfo() {
        // Creates an empty UserInfo on the first call and keeps it, so this never returns null.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static UserInfo currentUser() {
        return getUserInfo();
    }

    public static void setLoggedIn(boolean loggedIn) {
        userLoggedIn = loggedIn;
    }

    public static void setLoginState(boolean loggedIn) {
        userLoggedIn = loggedIn;
    }

    public static int getAppVersionCode() {
        try {
            // Returns the integer version code, not the version name that AppVersion reports, and
            // 0 when the package info can't be read.
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the main screen as a new task; fromLink marks an entry from an outside link. */
    public static void openHomeActivity(boolean fromLink) {
        // Prefers the main screen class and falls back to the router screen. With neither
        // registered, nothing starts.
        Class<?> target = ActivityRegistry.mainActivityClz != null
                ? ActivityRegistry.mainActivityClz : ActivityRegistry.routerActivityClz;
        if (target == null) {
            return;
        }
        Intent intent = new Intent(appContext, target);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity. If the target already runs in the task, CLEAR_TOP finishes the screens above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromLink", fromLink);
        appContext.startActivity(intent);
    }

    /** The application's component (EntryPoints.get reaches the shared backend client through it). */
    @Override
    public Object generatedComponent() {
        // Returns the ApplicationSingletons object itself. Its backend client is built only when
        // holder is first read.
        return ApplicationSingletons.INSTANCE;
    }
}
