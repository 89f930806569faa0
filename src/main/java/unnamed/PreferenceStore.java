/*
 * Static helpers that read and write single values in the preferences PreferenceHelper returns for
 * the app. Each write uses apply(), so a read straight after sees the new value in memory while
 * the disk write finishes in the background. The put and save overloads only forward to the typed
 * putters.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in the default shared preferences of the application.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences prefs() {
        // Falls back to the application instance when appContext is null.
        return PreferenceHelper.getPreferences(BaseApplication.appContext != null
                ? BaseApplication.appContext : BaseApplication.instance);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() reports no failure of the background disk write.
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void save(String key, String value) {
        putString(key, value);
    }
}
