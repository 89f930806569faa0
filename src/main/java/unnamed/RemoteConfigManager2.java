/*
 * Singleton that holds values read from Firebase Remote Config and decides when to show in-app
 * prompts. getRemoteConfig fetches the config, copies its keys into fields, then calls
 * fetchAdConfig, which parses the chosen ad and launch-prompt strings. Callers store watch
 * progress with setVideoCompletionThreshold. checkVideoCompletionThresholdAndShowPrompt compares
 * that progress with the two fetched thresholds to choose a prompt code, which startLoadPrompt
 * turns into a dialog before it clears the progress. Parse errors are logged and reported to
 * Crashlytics.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public enum RemoteConfigManager2 {
    INSTANCE;

    private static final String MANDATORY_EMAIL_VERIFICATION = "mandatory_email_verification";

    private static final String TAG = "FirebaseRemoteConfig";
    public String contentQuolifiedDwellString;
    public String heartbeatJson;
    public String heartbeatLiveJson;
    private String launchPromptConfig;
    public int mandatory_email_verification;
    private int prompt;
    public String pdpaOptin;
    public String pdpaPath;
    private int show_prompt;
    private int show_prompt_2;
    public String subHiddenPartnerIds;
    private String userAdConfig;
    public String webDomainEgypt;
    /**
     * Read from PreferenceStore under FIRST_OPEN_APP, with true also passed, when the enum
     * constant is created, and not read again here. fetchAdConfig uses it to choose between the
     * onboarding and user strings.
     */
    public boolean stillInOnBoarding = PreferenceStore.getBoolean("FIRST_OPEN_APP", true);
    public String pdpaUrl;
    private String onBoardingAdConfig;
    public boolean deepLinkAdsIsOn = true;
    private boolean firebaseConfigAdsShow = true;
    /**
     * These stay -1 until fetchAdConfig parses an ad config. All four roll fields are assigned
     * together or not at all.
     */
    public int preRollAd = -1;
    public int firstMidRollAd = -1;
    public int secondMidRollAd = -1;
    public int thirdMidRollAd = -1;
    private String onBoardingLaunchPromptConfig;
    /**
     * These hold the thresholds; they are 0 until a fetch succeeds, and 0 again if that fetch
     * finds the key empty or unparseable.
     */
    private int video_completion_threshold;
    private int video_completion_threshold_2;
    /**
     * The prompt code last picked by the threshold check; 0 means none.
     */
    private int videoCompletionThresholdPrompt = 0;
    /**
     * Despite the name, this holds watch progress from setVideoCompletionThreshold. A value of -1,
     * set by a clear, makes the check do nothing.
     */
    private int videoCompletionThreshold = 0;

    /**
     * Gets onComplete after a successful fetch has filled the fields, or onFailure when the fetch
     * task fails.
     */
    public interface Callback2 {
        void onComplete();

        void onFailure();
    }

    /**
     * Start values used until a fetch succeeds. mandatory_email_verification begins at -1, the
     * same fallback getConfigIntValue gives that key.
     */
    RemoteConfigManager2() {
        this.prompt = 0;
        this.pdpaOptin = "";
        this.mandatory_email_verification = -1;
        this.subHiddenPartnerIds = "";
        this.webDomainEgypt = "watch.gallelio.com";
        this.heartbeatJson = "";
        this.heartbeatLiveJson = "";
        this.contentQuolifiedDwellString = "";
    }

    /**
     * These static accessors let the anonymous listener in getRemoteConfig write private fields
     * and report errors.
     */
    public static void access$reportConfigError(RemoteConfigManager2 manager, NumberFormatException e, String action) {
        manager.logAndReportError(e, action);
    }

    public static void access$setLaunchPromptConfig(RemoteConfigManager2 manager, String value) {
        manager.launchPromptConfig = value;
    }

    public static void access$setOnBoardingAdConfig(RemoteConfigManager2 manager, String value) {
        manager.onBoardingAdConfig = value;
    }

    public static void access$setOnBoardingLaunchPromptConfig(RemoteConfigManager2 manager, String value) {
        manager.onBoardingLaunchPromptConfig = value;
    }

    public static void access$setShowPrompt(RemoteConfigManager2 manager, int value) {
        manager.show_prompt = value;
    }

    public static void access$setShowPrompt2(RemoteConfigManager2 manager, int value) {
        manager.show_prompt_2 = value;
    }

    public static void access$setUserAdConfig(RemoteConfigManager2 manager, String value) {
        manager.userAdConfig = value;
    }

    public static void access$setVideoCompletionThresholdValue(RemoteConfigManager2 manager, int value) {
        manager.video_completion_threshold = value;
    }

    public static void access$setVideoCompletionThresholdValue2(RemoteConfigManager2 manager, int value) {
        manager.video_completion_threshold_2 = value;
    }

    /**
     * Sends one failure to four places: a logcat error, a stack trace on standard error, a
     * Crashlytics log line and a recorded exception.
     */
    private final void logAndReportError(Exception ex, String action) {
        String message = "FirebaseRemoteConfigData file, exception while " + action;
        Log.e(TAG, message);
        ex.printStackTrace();
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public final boolean adsIsShow() {
        return this.firebaseConfigAdsShow;
    }

    /**
     * Call this after setVideoCompletionThreshold. It picks a prompt code from the two thresholds
     * and, unless the code is 0, 2 or 4, shows it through startLoadPrompt with source 1.
     */
    public final void checkVideoCompletionThresholdAndShowPrompt(Activity activity) {
        int progress = this.videoCompletionThreshold;
        // Negative progress, such as the -1 set by a clear, skips the whole check.
        if (progress >= 0) {
            int threshold = this.video_completion_threshold;
            int threshold2 = this.video_completion_threshold_2;
            // Example: progress 80 with thresholds 50 and 70 passes both, and because 50 < 70 the
            // show_prompt_2 code is used.
            if (progress >= threshold && progress >= threshold2) {
                // Both thresholds passed: the higher threshold decides the prompt
                if (threshold >= threshold2) {
                    this.videoCompletionThresholdPrompt = this.show_prompt;
                } else {
                    this.videoCompletionThresholdPrompt = this.show_prompt_2;
                }
            } else if (progress >= threshold) {
                this.videoCompletionThresholdPrompt = this.show_prompt;
            } else if (progress >= threshold2) {
                this.videoCompletionThresholdPrompt = this.show_prompt_2;
            }
            // If neither threshold was passed, the code chosen by an earlier call is used again.
            int promptType = this.videoCompletionThresholdPrompt;
            // Codes 0, 2 and 4 stop here. Any other code goes on, although startLoadPrompt acts
            // only on 1, 3, 5 and 6.
            if (promptType == 0 || promptType == 2 || promptType == 4) {
                return;
            }
            startLoadPrompt(activity, 1, promptType);
        }
    }

    public final void clearVideoCompletionPromptInfo() {
        this.videoCompletionThreshold = -1;
        this.videoCompletionThresholdPrompt = 0;
    }

    /**
     * Reads the raw strings that getRemoteConfig stores, and runs from there after each successful
     * fetch.
     */
    public final void fetchAdConfig() {
        int promptValue;
        // The onboarding flag decides which string is parsed. An empty string leaves every ad and
        // prompt field as it was.
        String adConfig = this.stillInOnBoarding ? this.onBoardingAdConfig : this.userAdConfig;
        if (StringUtils2.isEmpty(adConfig)) {
            return;
        }
        // Expected form: five numbers joined by underscores
        String[] parts = adConfig.split("_");
        // Fewer than five parts keeps the current values; any parts after the fifth are ignored.
        if (parts.length < 5) {
            return;
        }
        boolean adsShow;
        int preRoll;
        int firstMid;
        int secondMid;
        int thirdMid;
        // Parts are parsed into locals first, so one bad part leaves all five fields unchanged;
        // for example, "1__5_10_15" fails on its empty second part.
        try {
            // Any nonzero first part turns ads on: "1_0_5_10_15" gives true, preRoll 0, then
            // mid-rolls 5, 10 and 15.
            adsShow = Integer.parseInt(parts[0]) != 0;
            preRoll = Integer.parseInt(parts[1]);
            firstMid = Integer.parseInt(parts[2]);
            secondMid = Integer.parseInt(parts[3]);
            thirdMid = Integer.parseInt(parts[4]);
        } catch (NumberFormatException e) {
            logAndReportError(e, "parsing ad config: " + adConfig);
            return;
        }
        this.firebaseConfigAdsShow = adsShow;
        this.preRollAd = preRoll;
        this.firstMidRollAd = firstMid;
        this.secondMidRollAd = secondMid;
        this.thirdMidRollAd = thirdMid;
        String launchPrompt = this.stillInOnBoarding ? this.onBoardingLaunchPromptConfig : this.launchPromptConfig;
        if (StringUtils2.isEmpty(launchPrompt)) {
            this.prompt = 0;
            return;
        }
        try {
            // The value is trimmed, so " 3 " parses as 3; a non-number is reported and becomes 0.
            promptValue = Integer.parseInt(launchPrompt.trim());
        } catch (NumberFormatException e) {
            logAndReportError(e, "getting prompt value from tempPrompt: " + launchPrompt);
            promptValue = 0;
        }
        this.prompt = promptValue;
    }

    /**
     * Builds debug text from the raw config strings. A field never fetched shows as "null", which
     * StringBuffer.append writes for a null String.
     */
    public final String getConfigDetails() {
        StringBuffer stringBuffer = new StringBuffer("onBoardingAdConfig:");
        stringBuffer.append(this.onBoardingAdConfig);
        stringBuffer.append("\nuserAdConfig:");
        stringBuffer.append(this.userAdConfig);
        stringBuffer.append("\n----------\nonBoardingLaunchPromptConfig:");
        stringBuffer.append(this.onBoardingLaunchPromptConfig);
        stringBuffer.append("\nlaunchPromptConfig:");
        stringBuffer.append(this.launchPromptConfig);
        stringBuffer.append("\n0不显示弹窗 1评分 3跳universal login 5提示打开通知权限\nsub_hidden_partner_ids:");
        stringBuffer.append(this.subHiddenPartnerIds);
        return stringBuffer.toString();
    }

    public final Integer getLaunchPrompt() {
        return Integer.valueOf(this.prompt);
    }

    /**
     * Sets a 1800-second minimum fetch interval, then fetches and activates the config, and fills
     * the fields only if the task succeeds.
     */
    public final void getRemoteConfig(final Callback2 callback) {
        System.currentTimeMillis();
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1800L).build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            // Reads a key as an int: the trimmed value if it parses, otherwise a fallback of 0, or
            // -1 for mandatory_email_verification.
            public final int getConfigIntValue(String configKey) {
                int defaultKeyValue = 0;
                if (configKey.contentEquals("mandatory_email_verification")) {
                    defaultKeyValue = -1;
                }
                String configValue = firebaseRemoteConfig.getValue(configKey).asString().trim();
                // An empty value goes straight to the fallback, while a non-numeric one is
                // reported first; for example, "abc" for show_prompt yields 0.
                if (!StringUtils2.isEmpty(configValue)) {
                    try {
                        Log.d("FirebaseRemoteConfig", "configKey: " + configKey + " configValue: " + configValue);
                        return Integer.parseInt(configValue);
                    } catch (NumberFormatException e) {
                        String message = StringBuilderAppender.concat("parsing config of configKey: ", configKey, " with configValue: ", configValue);
                        RemoteConfigManager2.access$reportConfigError(RemoteConfigManager2.this, e, message);
                    }
                }
                Log.d("FirebaseRemoteConfig", "we are in getValueAndHandleException were configKey: " + configKey + " and defaultKeyValue: " + defaultKeyValue);
                return defaultKeyValue;
            }

            @Override // com.google.android.gms.tasks.OnCompleteListener
            public final void onComplete(Task<Boolean> task) {
                // Only a successful task copies values and reaches callback.onComplete. A failed
                // task reaches onFailure through RemoteConfigFailureListener instead.
                if (task.isSuccessful()) {
                    System.currentTimeMillis();
                    task.getResult().getClass();
                    RemoteConfigManager2.access$setOnBoardingAdConfig(RemoteConfigManager2.this, firebaseRemoteConfig.getValue("onboarding_show_ad").asString());
                    RemoteConfigManager2.access$setUserAdConfig(RemoteConfigManager2.this, firebaseRemoteConfig.getValue("user_show_ad").asString());
                    RemoteConfigManager2.access$setOnBoardingLaunchPromptConfig(RemoteConfigManager2.this, firebaseRemoteConfig.getValue("onboarding_launch_prompt").asString());
                    RemoteConfigManager2.access$setLaunchPromptConfig(RemoteConfigManager2.this, firebaseRemoteConfig.getValue("user_launch_prompt").asString());
                    RemoteConfigManager2.this.pdpaOptin = firebaseRemoteConfig.getValue("pdpa_optin").asString();
                    RemoteConfigManager2.this.pdpaUrl = firebaseRemoteConfig.getValue("pdpa_webview_url").asString();
                    RemoteConfigManager2.this.pdpaPath = firebaseRemoteConfig.getValue("pdpa_webview_url_ul2").asString();
                    RemoteConfigManager2.access$setVideoCompletionThresholdValue(RemoteConfigManager2.this, getConfigIntValue("video_completion_threshold"));
                    RemoteConfigManager2.access$setVideoCompletionThresholdValue2(RemoteConfigManager2.this, getConfigIntValue("video_completion_threshold_2"));
                    RemoteConfigManager2.access$setShowPrompt(RemoteConfigManager2.this, getConfigIntValue("show_prompt"));
                    RemoteConfigManager2.access$setShowPrompt2(RemoteConfigManager2.this, getConfigIntValue("show_prompt_2"));
                    RemoteConfigManager2.this.mandatory_email_verification = getConfigIntValue("mandatory_email_verification");
                    RemoteConfigManager2.this.subHiddenPartnerIds = firebaseRemoteConfig.getValue("sub_hidden_partner_ids").asString();
                    // The value is also written to PreferenceStore under sp_key_hide_campaign.
                    PreferenceStore.putString("sp_key_hide_campaign", RemoteConfigManager2.this.subHiddenPartnerIds);
                    RemoteConfigManager2.this.webDomainEgypt = firebaseRemoteConfig.getValue("web_domain_egypt").asString();
                    RemoteConfigManager2.this.heartbeatJson = firebaseRemoteConfig.getValue("heartbeat_interval").asString();
                    RemoteConfigManager2.this.heartbeatLiveJson = firebaseRemoteConfig.getValue("live_heartbeat_interval").asString();
                    RemoteConfigManager2.this.contentQuolifiedDwellString = firebaseRemoteConfig.getValue("content_quolified_dwell").asString();
                    // This call must come after the four config string assignments, which it
                    // reads, and before onComplete, so the callback sees the parsed ad and prompt
                    // values.
                    RemoteConfigManager2.this.fetchAdConfig();
                    callback.onComplete();
                }
            }
        }).addOnFailureListener(new RemoteConfigFailureListener(callback));
    }

    /**
     * True only when both the deep-link flag and the parsed ad flag are true.
     */
    public final boolean resumeAdsIsShow() {
        return this.deepLinkAdsIsOn && this.firebaseConfigAdsShow;
    }

    public final void setVideoCompletionThreshold(int watchingProgress) {
        this.videoCompletionThreshold = watchingProgress;
    }

    /**
     * Code 1 builds a RatingPrompt, 3 a UniversalLoginState, 5 a NotificationRePromptDialog and 6
     * a PdpaGuardStep, each given _PromptFrom. Only the RatingPrompt and the
     * NotificationRePromptDialog also get the activity.
     */
    public final void startLoadPrompt(Activity activity, int _PromptFrom, int videoCompletionThresholdPrompt) {
        if (videoCompletionThresholdPrompt == 1) {
            RatingPrompt ratingPrompt = new RatingPrompt(_PromptFrom);
            ratingPrompt.activity = activity;
            ratingPrompt.prepare();
            ratingPrompt.show();
        } else if (videoCompletionThresholdPrompt == 3) {
            UniversalLoginState universalLogin = new UniversalLoginState(_PromptFrom);
            universalLogin.prepare();
            universalLogin.show();
        } else if (videoCompletionThresholdPrompt == 5) {
            NotificationRePromptDialog notificationRePromptDialog = new NotificationRePromptDialog(_PromptFrom);
            notificationRePromptDialog.activity = activity;
            notificationRePromptDialog.checkPermission();
            notificationRePromptDialog.onDismiss();
        } else if (videoCompletionThresholdPrompt == 6) {
            PdpaGuardStep pdpaGuardStep = new PdpaGuardStep(_PromptFrom);
            pdpaGuardStep.prepare();
            pdpaGuardStep.show();
        }
        // Runs for every code, whether or not it was shown, so progress becomes -1 and the check
        // stays off until new progress is set.
        clearVideoCompletionPromptInfo();
    }
}
