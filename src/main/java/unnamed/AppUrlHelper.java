package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public final class AppUrlHelper {
    public static AppConfig currentServer;

    /**
     * Always starts with "&", so the input must already contain a query string.
     */
    public static String appendAreaParams(String str) {
        return CommonUtils.appendToBuilder(str, "&area_id=").append(AppSettings.INSTANCE.area).append("&language_flag_id=").append(AppSettings.INSTANCE.currentLanguageId).append("&country_code=").append(AppSettings.INSTANCE.countryCode).toString();
    }

    public static String appendPlatformFlag(String str) {
        // Uses "?" when the URL has no query yet, else "&". So "a/b" becomes
        // "a/b?platformFlagLabel=..." with the flag value after it.
        String sb = str.contains("?") ? CommonUtils.appendToBuilder(str, "&platformFlagLabel=").append(BaseApplication.getPlatformFlag()).toString() : CommonUtils.appendToBuilder(str, "?platformFlagLabel=").append(BaseApplication.getPlatformFlag()).toString();
        StringBuilder appendToBuilder = CommonUtils.appendToBuilder(sb, "&languageFlagId=");
        AppSettings appConfig = AppSettings.INSTANCE;
        return appendToBuilder.append(appConfig.currentLanguageId).append("&ut=").append(UserUtils.getUserLevel()).append("&areaId=").append(appConfig.area).append("&countryCode=").append(appConfig.countryCode).toString();
    }

    public static String buildLanguageUrl(String str, String str2) {
        String sb = str.contains("?") ? CommonUtils.appendToBuilder(str, "&platform_flag_label=").append(BaseApplication.getPlatformFlag()).toString() : CommonUtils.appendToBuilder(str, "?platform_flag_label=").append(BaseApplication.getPlatformFlag()).toString();
        StringBuilder appendToBuilder = CommonUtils.appendToBuilder(sb, "&language_flag_id=");
        Object obj = str2;
        // A null or empty language id falls back to the configured current language id.
        if (TextUtils.isEmpty(str2)) {
            obj = Integer.valueOf(AppSettings.INSTANCE.currentLanguageId);
        }
        StringBuilder append = appendToBuilder.append(obj).append("&ut=").append(UserUtils.getUserLevel()).append("&area_id=");
        AppSettings appConfig = AppSettings.INSTANCE;
        return append.append(appConfig.area).append("&os_flag_id=2&countryCode=").append(appConfig.countryCode).toString();
    }

    public static AppConfig getCurrentServer() {
        AppConfig layoutInfo = currentServer;
        // The cached server is replaced when its type disagrees with the stored type. The stored
        // type is reset to 0, and the replacement is always DefaultEndpoints.
        if (layoutInfo == null || layoutInfo.getServerType() != PreferenceStore.getInt("SP_CURRENT_SERVER_TYPE", 0)) {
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
        // Falls back to "watch.example" when no domain is configured.
        return StringUtils2.isEmpty(webDomainEgypt) ? "watch.example" : webDomainEgypt;
    }

    /**
     * Status, caches and startup state are cleared before navigation, so the router screen starts
     * from an empty state.
     */
    public static void logout() {
        AppState.INSTANCE.status = 0;
        PreferenceStore.putBoolean("sp_is_broadcast_success", false);
        DownloadProductManager.INSTANCE.clear();
        BaseApplication.pendingItems.clear();
        BaseApplication.cachedResponses.clear();
        HashMap hashMap = AdConfigCache.adInfoMap;
        if (hashMap != null) {
            hashMap.clear();
        }
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.routerActivityClz);
        intent.addFlags(268468224);
        StartupManager.pending.clear();
        StartupManager.current = null;
        ResourceUtils.navigateTo(intent);
    }
}
