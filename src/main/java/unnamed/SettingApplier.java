/*
 * Copies one server settings payload into app-wide singletons and static fields, and writes many
 * of the same values to PreferenceStore as well. applySettings works through a fixed order: area
 * and languages, contact and refresh values, download options, video and ad timing, tracking
 * heartbeats, ad slot placements, parental lock, notices, feature flags and auto-next values.
 * Optional nested blocks such as md_video, tracking, ad, notice and upgrade are skipped when null,
 * so their earlier values stay. The constructor only stores a handler and a token, which the
 * static applySettings never reads.
 */
package unnamed;

import com.google.gson.Gson;
import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.dratatix.tv.lib.domain.language.LanguageInfo;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;

public final class SettingApplier {

  public final ReplyHandler cache;
  public final String token;

  public SettingApplier(ReplyHandler cache, String token) {
    this.cache = cache;
    this.token = token;
  }

  /**
   * Preconditions: settingData, its setting, setting.download and setting.video must be non-null
   * because they are dereferenced without checks; sublang may be null.
   */
  public static void applySettings(SettingQueryInfo.SettingData settingData) {
        SettingQueryInfo.SettingData.Setting setting = settingData.setting;

        // The session's area and languages. The language is the one last chosen in this country,
        // else the list's default.
        AppSettings.INSTANCE.area = unnamed.ValueUtils.toInt(setting.area_id);
        TrackingEventFacade.setAreaId(AppSettings.INSTANCE.area);
        ArrayList<LanguageInfo> languages = new ArrayList<>();
        // Stays 0 if no entry has UI_DEFAULT_LANGUAGE equal to 1; if several do, the last one in
        // the list wins.
        int defaultLanguageId = 0;
        // A null sublang list leaves languageList as an empty list rather than null.
        if (settingData.sublang != null) {
            for (SettingQueryInfo.SettingData.Sublang sublang : settingData.sublang) {
                LanguageInfo info = new LanguageInfo();
                info.mark = sublang.LANGUAGE;
                info.label = sublang.NAME;
                info.language_flag_id = unnamed.ValueUtils.toInt(sublang.id);
                info.is_default = unnamed.ValueUtils.toInt(sublang.UI_DEFAULT_LANGUAGE);
                languages.add(info);
                if (info.is_default == 1) {
                    defaultLanguageId = info.language_flag_id;
                }
            }
        }
        AppSettings.INSTANCE.languageList = languages;
        // The key is the fixed prefix joined with countryCode, so each country keeps its own
        // entry; for example, countryCode 7 reads "language_last_time_choice7".
        AppSettings.INSTANCE.currentLanguageId =
                PreferenceStore.getInt("language_last_time_choice" + AppSettings.INSTANCE.countryCode, defaultLanguageId);

        // Each value here is kept in memory and also written to preferences under its own key, so
        // both copies hold the same value.
        PreferenceStore.putString("connect_us_email", setting.email);
        BaseApplication.sessionTimeoutDefault = setting.interval_update_user_info;
        PreferenceStore.putInt("interval_update_user_info", setting.interval_update_user_info);

        DownloadSettings.downloadStatus = setting.download.download_status;
        PreferenceStore.putInt("global_download_state", setting.download.download_status);
        DownloadSettings.downloadTsTimeout = setting.download.download_ts_timeout;
        PreferenceStore.putInt("timeout_download_ts", setting.download.download_ts_timeout);

        // default_resolution handling
        int resolution = PreferenceStore.getInt("download_resolution", -1);
        // A stored resolution from 1 to 4 is kept. Anything else, including the -1 returned when
        // none was saved, is replaced by the server default, raised to 1 if it is below 1.
        // Example: stored 0 with server default 0 sets 1; stored 3 is left as it is.
        if (resolution <= 0 || resolution > 4) {
            int defaultResolution = setting.download.default_resolution;
            if (defaultResolution < 1) {
                defaultResolution = 1;
            }
            DownloadResolutionManager.INSTANCE.setDownloadResolution(defaultResolution);
        }

        // A null cast_level resets cachedCount to 0 instead of keeping the old value.
        if (setting.cast_level != null) {
            BaseApplication.cachedCount = setting.cast_level;
        } else {
            BaseApplication.cachedCount = 0;
        }

        SettingQueryInfo.SettingData.Setting.Video videoSetting = setting.video;
        AdConfig2.INSTANCE.setBufferTimeoutOfVideo(videoSetting.timeout_video_buffer);
        AdConfig2.INSTANCE.setBufferTimeoutOfAd(videoSetting.timeout_ad_buffer);
        AdConfig2.INSTANCE.setDownloadTimeoutOfAd(videoSetting.timeout_ad_download);
        // Only the sync interval goes through ValueUtils.toInt; the three timeouts above are
        // passed as the payload holds them.
        AdConfig2.INSTANCE.setIntervalSyncPlayOfVideo(unnamed.ValueUtils.toInt(videoSetting.sync_play_interval));

        // ats_interval for anonymous/login users
        AdConfig2.INSTANCE.setAtsIntervalOfAnonymousUser(unnamed.ValueUtils.toInt(setting.ats_interval));
        AdConfig2.INSTANCE.setAtsIntervalOfLoginUser(unnamed.ValueUtils.toInt(setting.ats_interval_loginuser));

        // MD fields
        AdConfig2.INSTANCE.setMdWatchHistoryThreshold(unnamed.ValueUtils.toLong(setting.md_watch_history_threshold));
        // Without md_video, the two md values keep whatever AdConfig2 already held; the
        // watch-history threshold above is set in either case.
        if (setting.md_video != null) {
            AdConfig2.INSTANCE.setMdMinRemainingProgress(unnamed.ValueUtils.toLong(setting.md_video.md_min_remaining_progress));
            AdConfig2.INSTANCE.setMdSyncPlayInterval(unnamed.ValueUtils.toLong(setting.md_video.md_sync_play_interval));
        }

        // tracking heartbeat intervals, seconds to milliseconds
        if (setting.tracking != null) {
            int amaInterval = unnamed.ValueUtils.toInt(setting.tracking.ama_heartbeat_interval);
            // A zero or negative interval leaves the current handshake time unchanged; for
            // example, 30 becomes 30000, while 0 changes nothing.
            if (amaInterval > 0) {
                HandshakeConfig.INSTANCE.Time_HANDSHAKE_AMA = amaInterval * 1000;
            }
            int gaInterval = unnamed.ValueUtils.toInt(setting.tracking.ga_heartbeat_interval);
            if (gaInterval > 0) {
                HandshakeConfig.INSTANCE.Time_HANDSHAKE_GA = gaInterval * 1000;
            }
        }


        SettingQueryInfo.SettingData.Setting.AdSetting adSetting = setting.ad;
        // A null ad block leaves every AD_ entry in the cache as it was.
        if (adSetting != null) {
            AdConfigCache.putAdInfo("AD_HOME", adSetting.home);
            AdConfigCache.putAdInfo("AD_DEMAND", adSetting.demand);
            AdConfigCache.putAdInfo("AD_HOME_SHOW_ALL", adSetting.home_show_all);
            AdConfigCache.putAdInfo("AD_TAG", adSetting.tag);
            AdConfigCache.putAdInfo("AD_SEARCH_MOVIE", adSetting.search_series);
            AdConfigCache.putAdInfo("AD_SEARCH_PRODUCT", adSetting.search_product);
            AdConfigCache.putAdInfo("AD_SEARCH_SERIES", adSetting.search_series);

            // AdSetting extra entries
            AdConfigCache.putAdInfo("AD_SEARCH_FOCUS", adSetting.search_focus);

            // MD ad entries
            AdConfigCache.putAdInfo("AD_MD_HOME", adSetting.md_home);
            AdConfigCache.putAdInfo("AD_MD_HOME_SHOW_ALL", adSetting.md_home_show_all);
            AdConfigCache.putAdInfo("AD_MD_SEARCH_SERIES", adSetting.md_search_series);

            // pause ad entries
            AdConfigCache.putAdInfo("AD_PAUSE_FULL", adSetting.ad_stuff_pause_ad_full);
            AdConfigCache.putAdInfo("AD_PAUSE_HALF", adSetting.ad_stuff_pause_ad_half);
        }

        String adAccount = setting.ad_account;
        HashMap hashMap = AdConfigCache.adInfoMap;
        // An empty account uses the fixed placeholder only in memory. Preferences are written only
        // for a non-empty account, so an AD_ACCOUNT saved earlier stays put.
        if (StringUtils2.isEmpty(adAccount)) {
            AdConfigCache.adAccount = "YOUR_AD_ACCOUNT_ID";
        } else {
            AdConfigCache.adAccount = adAccount;
            PreferenceStore.putString("AD_ACCOUNT", adAccount);
        }

        // has_parental_lock_function
        FeatureGate.lockExistState = unnamed.ValueUtils.toInt(setting.has_parental_lock_function) == 1;
        PreferenceStore.putBoolean("SP_LOCK_EXIST_STATE", FeatureGate.lockExistState);
        // Null or 0 gives 1800 seconds, which is 30 minutes; any other value, negative ones
        // included, is used as given.
        if (setting.parental_lock_invalid_time == null || setting.parental_lock_invalid_time == 0) {
            FeatureGate.lockDurationSeconds = 1800L;
        } else {
            FeatureGate.lockDurationSeconds = setting.parental_lock_invalid_time;
        }

        // has_tv_login_function
        PreferenceStore.putBoolean("has_tv_login",
                unnamed.ValueUtils.toInt(setting.has_tv_login_function) == 1);

        // notice block
        if (setting.notice != null) {
            // Without a notice block, the stored switch, version and content keep their previous
            // values.
            PreferenceStore.putInt("important_notice_switch", setting.notice.important_notice_switch);
            PreferenceStore.putInt("important_notice_version_latest", setting.notice.important_notice_version);
            PreferenceStore.putString("important_notice_content", setting.notice.important_notice_content);
        }

        // has_movie
        BaseApplication.hasMovie = unnamed.ValueUtils.toInt(setting.has_movie) == 1;
        PreferenceStore.putBoolean("has_movie", BaseApplication.hasMovie);

        // PremiumStatus.hasPremiumPlus
        PremiumStatus.INSTANCE.hasPremiumPlus =
                unnamed.ValueUtils.toInt(setting.premium_plus_button_is_display) == 1;
        PreferenceStore.putBoolean("sp_key_has_premium_plus",
                PremiumStatus.INSTANCE.hasPremiumPlus);

        // If Gson throws, subtitleJson stays null and null is then stored; a null sublang list
        // serializes to the string "null".
        String subtitleJson = null;
        SubtitleSettings.INSTANCE.sublang = settingData.sublang;
        try {
            subtitleJson = new Gson().toJson(settingData.sublang);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        PreferenceStore.putString("subtitle_preferences", subtitleJson);

        // Runs only after the raw list has been handed to SubtitleSettings and its JSON saved.
        unnamed.SubtitleSettings.INSTANCE.switchLanguageIdToName();


        // onoffnet_enabled
        CookieManager cookieManager = BaseApplication.cookieManager;
        Integer isDebug = setting.onoffnet_enabled;
        // A null onoffnet_enabled means false; only the value 1 turns isDebugMode on.
        if (isDebug == null) {
            BaseApplication.isDebugMode = false;
        } else {
            BaseApplication.isDebugMode = isDebug == 1;
        }
        try {
            // True only when cs_chatbot is 1; any exception here is swallowed, and
            // isDownloadEnabled then keeps its previous value.
            BaseApplication.isDownloadEnabled = setting.cs_chatbot != 1 ? false : true;
        } catch (Exception e) {
        }

        // Upgrade message/url
        if (setting.upgrade != null) {
            // The upgrade URL is stored under the upgrade_package_name key.
            PreferenceStore.putString("upgrade_message", setting.upgrade.message);
            PreferenceStore.putString("upgrade_package_name", setting.upgrade.upgrade_url);
        }

        // fast_channel
        FastChannelDataManager.INSTANCE.setShowFastChannel(
            setting.fast_channel != null ? setting.fast_channel : false);
        FastChannelDataManager.INSTANCE.isShowFastChannel();

        // MD feature flags (micro drama)
        if (setting.md_enabled != null) {
            // A null md_enabled clears the flag both in memory and in preferences;
            // md_ad_unlock_enabled below is handled the same way.
            BaseApplication.hasMicroDrama = setting.md_enabled;
            PreferenceStore.putBoolean("has_micro_drama", BaseApplication.hasMicroDrama);
        } else {
            BaseApplication.hasMicroDrama = false;
            PreferenceStore.putBoolean("has_micro_drama", false);
        }
        if (setting.md_ad_unlock_enabled != null) {
            BaseApplication.hasMicroDramaUpgrade = setting.md_ad_unlock_enabled;
            PreferenceStore.putBoolean("has_micro_drama_upgrade", BaseApplication.hasMicroDramaUpgrade);
        } else {
            BaseApplication.hasMicroDramaUpgrade = false;
            PreferenceStore.putBoolean("has_micro_drama_upgrade", false);
        }

        // default_landing_page
        BaseApplication.appVersionId = setting.default_landing_page;

        // AutoNextConfig
        AutoNextConfig.INSTANCE.setIsAutoNextOn(setting.have_binge_watching_with_recommendation);
        AutoNextConfig.INSTANCE.setEpCountdown(setting.auto_next_ep_countdown);
        AutoNextConfig.INSTANCE.setRecommendationCountdown(setting.auto_next_recommendation_countdown);
    }
}
