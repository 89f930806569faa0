/*
 * Prepares and launches a Custom Tabs VIEW intent. Builder fills the intent with a session binder,
 * the instant-apps flag, a share state and an Accept-Language header taken from the device locale.
 * On API 34 and later it also turns off identity sharing in ActivityOptions, and build pairs the
 * intent with the options bundle. launchUrl sets the URL as the intent data and starts the
 * activity with that bundle; the launcher keeps the builder's own intent object, so each launch
 * rewrites its data.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.text.TextUtils;

public final class CustomTabsLauncher {
    public final Intent intent;
    /**
     * Null unless ActivityOptions existed when build ran, which is always the case on API 34 and
     * later.
     */
    public final Bundle startAnimationBundle;

    public CustomTabsLauncher(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public static final class LocaleHelper {
        public static String getDeviceLanguageTag() {
            // getAdjustedDefault returns the user's locales in preference order, and only the
            // first is used.
            LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
            if (adjustedDefault.size() > 0) {
                return adjustedDefault.get(0).toLanguageTag();
            }
            // An empty locale list gives null, and build then skips the Accept-Language header.
            return null;
        }
    }

    public final void launchUrl(Context context, Uri url) {
        // setData changes the stored intent, so a later call replaces the URL of an earlier one on
        // the same object.
        this.intent.setData(url);
        ResourceUtils.startActivity(context, this.intent, this.startAnimationBundle);
    }

    public static final class ActivityOptionsHelper34 {
        public static void setShareIdentity(ActivityOptions activityOptions, boolean z) {
            // setShareIdentityEnabled exists only from API 34 on, which is why build calls it only
            // after checking SDK_INT.
            activityOptions.setShareIdentityEnabled(z);
        }
    }

    public static final class ActivityOptionsHelper {
        public static ActivityOptions makeBasicOptions() {
            return ActivityOptions.makeBasic();
        }
    }

    public static final class Builder {
        public ActivityOptions activityOptions;
        public final Intent intent;
        public final TabConfig tabConfig;
        /**
         * Final and true, so every built intent turns instant apps on.
         */
        public final boolean instantAppsEnabled = true;

        public Builder() {
            this.intent = new Intent("android.intent.action.VIEW");
            this.tabConfig = new TabConfig();
        }

        /**
         * With a session, the intent is aimed at the session's browser package and carries its
         * callback binder under the session extra. A null session leaves the intent exactly as the
         * no-argument constructor does.
         */
        public Builder(CustomTabsCallbackSession customTabsCallbackSession) {
            this.intent = new Intent("android.intent.action.VIEW");
            this.tabConfig = new TabConfig();
            if (customTabsCallbackSession != null) {
                Intent intent = this.intent;
                intent.setPackage(customTabsCallbackSession.componentName.getPackageName());
                IBinder asBinder = customTabsCallbackSession.callback.asBinder();
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", asBinder);
                intent.putExtras(bundle);
            }
        }

        public CustomTabsLauncher build() {
            Intent intent = this.intent;
            // When no session was given, a null binder is put under the session key, so the key is
            // present in every built intent.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.instantAppsEnabled);
            TabConfig tabConfig = this.tabConfig;
            // getClass only forces a null check on tabConfig; nothing is read from it.
            tabConfig.getClass();
            // Merging an empty bundle adds no extras.
            intent.putExtras(new Bundle());
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            String deviceLanguageTag = LocaleHelper.getDeviceLanguageTag();
            if (!TextUtils.isEmpty(deviceLanguageTag)) {
                // An existing headers bundle is reused, so an Accept-Language the caller already
                // set is kept. Only when that key is missing is the locale tag, such as en-US,
                // added and the bundle written back.
                Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", deviceLanguageTag);
                    intent.putExtra("com.android.browser.headers", bundleExtra);
                }
            }
            // On API 34 and later, options are created if they are absent, so the bundle passed on
            // below is never null there.
            if (Build.VERSION.SDK_INT >= 34) {
                ActivityOptions activityOptions = this.activityOptions;
                if (activityOptions == null) {
                    activityOptions = ActivityOptionsHelper.makeBasicOptions();
                    this.activityOptions = activityOptions;
                }
                ActivityOptionsHelper34.setShareIdentity(activityOptions, false);
            }
            ActivityOptions activityOptions2 = this.activityOptions;
            // Below API 34 with no preset options, the start-animation bundle is null and the
            // activity starts with default options.
            return new CustomTabsLauncher(intent, activityOptions2 != null ? activityOptions2.toBundle() : null);
        }
    }
}
