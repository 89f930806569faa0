/*
 * Builds query strings for app URLs from the shared settings, caches the server configuration and
 * resets app state on logout. The three URL helpers read area, language and country code from the
 * same settings object but spell their parameters differently: camelCase in one, snake_case in the
 * others. The cached server is rebuilt whenever its type differs from the stored preference, and
 * reload forces a rebuild on the next call. Logout clears several caches, then launches the router
 * activity as a fresh task.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public final class AppUrlHelper {
    public static AppConfig currentServer;

    /**
     * Always appends with '&', so url must already hold a query string.
     */
    public static String appendAreaParams(String url) {
        return CommonUtils.appendToBuilder(url, "&area_id=").append(AppSettings.INSTANCE.area).append("&language_flag_id=").append(AppSettings.INSTANCE.currentLanguageId).append("&country_code=").append(AppSettings.INSTANCE.countryCode).toString();
    }

    public static String appendPlatformFlag(String url) {
        // Starts the query with '?' only when url has none, so every later parameter can use '&'.
        String withPlatform = url.contains("?") ? CommonUtils.appendToBuilder(url, "&platformFlagLabel=").append(BaseApplication.getPlatformFlag()).toString() : CommonUtils.appendToBuilder(url, "?platformFlagLabel=").append(BaseApplication.getPlatformFlag()).toString();
        StringBuilder builder = CommonUtils.appendToBuilder(withPlatform, "&languageFlagId=");
        AppSettings settings = AppSettings.INSTANCE;
        return builder.append(settings.currentLanguageId).append("&ut=").append(UserUtils.getUserLevel()).append("&areaId=").append(settings.area).append("&countryCode=").append(settings.countryCode).toString();
    }

    public static String buildLanguageUrl(String url, String languageId) {
        String withPlatform = url.contains("?") ? CommonUtils.appendToBuilder(url, "&platform_flag_label=").append(BaseApplication.getPlatformFlag()).toString() : CommonUtils.appendToBuilder(url, "?platform_flag_label=").append(BaseApplication.getPlatformFlag()).toString();
        StringBuilder builder = CommonUtils.appendToBuilder(withPlatform, "&language_flag_id=");
        Object language = languageId;
        // A null or empty languageId falls back to the current language id from the settings.
        if (TextUtils.isEmpty(languageId)) {
            language = Integer.valueOf(AppSettings.INSTANCE.currentLanguageId);
        }
        StringBuilder withArea = builder.append(language).append("&ut=").append(UserUtils.getUserLevel()).append("&area_id=");
        AppSettings settings = AppSettings.INSTANCE;
        return withArea.append(settings.area).append("&os_flag_id=2&countryCode=").append(settings.countryCode).toString();
    }

    public static AppConfig getCurrentServer() {
        AppConfig server = currentServer;
        // Rebuilds when nothing is cached or the cached type differs from the stored one. It then
        // resets the stored type to 0 and uses the default endpoints, so any other stored type
        // ends up as 0.
        if (server == null || server.getServerType() != PreferenceStore.getInt("SP_CURRENT_SERVER_TYPE", 0)) {
            PreferenceStore.putInt("SP_CURRENT_SERVER_TYPE", 0);
            currentServer = new DefaultEndpoints();
        }
        return currentServer;
    }

    /** The current server, for callers that ask for it as an instance. */
    public static AppConfig getInstance() {
        return getCurrentServer();
    }

    /** Drops the cached server so the next call builds it again from the settings. */
    public static void reload() {
        currentServer = null;
    }

    public static String getWebDomain() {
        String webDomainEgypt = RemoteConfigManager2.INSTANCE.webDomainEgypt;
        // Falls back to the fixed domain when the remote config value is empty.
        return StringUtils2.isEmpty(webDomainEgypt) ? "watch.example" : webDomainEgypt;
    }

    public static void logout() {
        AppState.INSTANCE.status = 0;
        PreferenceStore.putBoolean("sp_is_broadcast_success", false);
        DownloadProductManager.INSTANCE.clear();
        BaseApplication.pendingItems.clear();
        BaseApplication.liveProductsByOrder.clear();
        HashMap adInfoMap = AdConfigCache.adInfoMap;
        if (adInfoMap != null) {
            adInfoMap.clear();
        }
        // NEW_TASK lets the activity start from the application context, and CLEAR_TASK drops the
        // old back stack so no screen from the signed-out session remains.
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.routerActivityClz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Startup state is cleared before navigating, so the router starts with nothing pending.
        StartupManager.pending.clear();
        StartupManager.current = null;
        ResourceUtils.navigateTo(intent);
    }
}
