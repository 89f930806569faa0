package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dratatix.tv.lib.domain.language.LanguageInfo;

import java.util.List;
import java.util.Locale;

/**
 * The app's display language. Language ids are the server's language_flag_id values; the
 * language list from the start-up settings (AppSettings.languageList) maps each id to its mark
 * ("en", "zh", "th", ...). An id missing from the list keeps the device's locale.
 */
public final class DefaultLocales {

    /** The locale the app shows its texts in. */
    public static Locale locale = Locale.getDefault();

    private DefaultLocales() {
    }

    private static LanguageInfo find(int languageId) {
        List<LanguageInfo> list = AppSettings.languageList;
        if (list != null) {
            for (LanguageInfo info : list) {
                if (info != null && info.language_flag_id == languageId) {
                    return info;
                }
            }
        }
        return null;
    }

    public static Locale getLocale(int languageId) {
        LanguageInfo info = find(languageId);
        if (info == null || StringUtils2.isEmpty(info.mark)) {
            return Resources.getSystem().getConfiguration().locale;
        }
        return Locale.forLanguageTag(info.mark.replace('_', '-'));
    }

    public static Locale localeFor(int languageId) {
        return getLocale(languageId);
    }

    /** The language tag of a language id, e.g. "en" or "zh-TW". */
    public static String localeOf(int languageId) {
        return getLocale(languageId).toLanguageTag();
    }

    /** The language id whose mark is the given language code, else the current one. */
    public static int resolveFlagId(String language, String countryCode) {
        List<LanguageInfo> list = AppSettings.languageList;
        if (list != null && language != null) {
            for (LanguageInfo info : list) {
                if (info != null && info.mark != null && info.mark.equalsIgnoreCase(language)) {
                    return info.language_flag_id;
                }
            }
        }
        return AppSettings.currentLanguageId;
    }

    /** Makes the language the app's: the locale, BaseApplication.language and the resources. */
    public static void setLanguage(int languageId) {
        locale = getLocale(languageId);
        BaseApplication.language = locale.getLanguage();
        Locale.setDefault(locale);
        Context context = BaseApplication.appContext;
        if (context != null) {
            Resources resources = context.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public static void setLanguageId(int languageId) {
        setLanguage(languageId);
    }

    public static void setLocale(int languageId) {
        setLanguage(languageId);
    }

    public static void applyLanguage(int languageId) {
        setLanguage(languageId);
    }

    /** Applies the current language id again (after a configuration change). */
    public static void apply() {
        setLanguage(AppSettings.currentLanguageId);
    }

    public static void applyDefault() {
        apply();
    }

    public static void refresh() {
        apply();
    }

    public static void updateLocale() {
        apply();
    }

    public static void reset() {
        apply();
    }

    public static void resetLocale() {
        apply();
    }

    public static String getLanguage() {
        return locale.getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String language() {
        return getLanguage();
    }

    /** The current language's label from the language list, else the locale's own name. */
    public static String getLanguageName() {
        LanguageInfo info = find(AppSettings.currentLanguageId);
        if (info != null && !StringUtils2.isEmpty(info.label)) {
            return info.label;
        }
        return locale.getDisplayLanguage(locale);
    }

    /** A string in the given language, whatever the app's language is. */
    public static String getLocalizedString(int resId, int languageId) {
        Context context = BaseApplication.appContext;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(languageId));
        return context.createConfigurationContext(config).getResources().getString(resId);
    }
}
