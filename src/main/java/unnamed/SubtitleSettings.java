/*
 * Enum singleton that keeps subtitle choices in PreferenceStore: the preferred, last and
 * fast-channel last subtitle names, plus two integer ids that switchLanguageIdToName converts into
 * names. It also caches the subtitle list parsed from stored JSON and appends a close-subtitle
 * option to it. Unset values are marked by -1 for ids and "DEFAULT" for names.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.gallelio.pad.R;

import java.util.List;

public enum SubtitleSettings {
    INSTANCE;

    private static final String PREF_PRODUCT_SUBTITLE_ID = "PREF_PRODUCT_SUBTITLE_ID";
    private static final String LAST_PRODUCT_SUBTITLE_ID = "LAST_PRODUCT_SUBTITLE_ID";
    private static final String PREF_PRODUCT_SUBTITLE_NAME = "PREF_PRODUCT_SUBTITLE_NAME";
    private static final String LAST_PRODUCT_SUBTITLE_NAME = "LAST_PRODUCT_SUBTITLE_NAME";
    private static final String FAST_CHANNEL_LAST_PRODUCT_SUBTITLE_NAME = "FAST_CHANNEL_LAST_PRODUCT_SUBTITLE_NAME";
    private static final String SUBTITLE_PREFERENCES = "subtitle_preferences";

    /**
     * Used as the default for stored ids, so -1 means no id is saved; the migration resets ids to
     * it.
     */
    public int DEFAULT = -1;
    public String DEFAULT_NAME = "DEFAULT";
    /**
     * Id and ISO code given to the close-subtitle option that getSubtitles appends.
     */
    public int CLOSE_SUBTITLE = -2;
    public String CLOSE_SUBTITLE_STRING = "CLOSE_SUBTITLE";
    /**
     * Cached preferred name; while it equals DEFAULT_NAME, getPrefProductSubtitleName reads
     * storage again.
     */
    private String mPrefProductSubtitleName = DEFAULT_NAME;

    /**
     * Cached list; stays null until a non-empty list is parsed, so each getSubtitles call retries
     * loading until then.
     */
    public List<SettingQueryInfo.SettingData.Sublang> sublang;

    /**
     * Linear search by id that returns the entry's ISO_CODE, or DEFAULT_NAME when the list is
     * null, empty or has no match; id -2 finds the close option and gives "CLOSE_SUBTITLE".
     */
    private String changeLanguageIdToName(int id) {
        List<SettingQueryInfo.SettingData.Sublang> subtitles = getSubtitles();
        if (ListUtils2.isNotEmpty(subtitles)) {
            for (int i = 0; i < subtitles.size(); i++) {
                if (subtitles.get(i).id.intValue() == id) {
                    return subtitles.get(i).ISO_CODE;
                }
            }
        }
        return DEFAULT_NAME;
    }

    public int getPrefProductSubtitleId() {
        return PreferenceStore.getInt(PREF_PRODUCT_SUBTITLE_ID, DEFAULT);
    }

    public int getLastProductSubtitleId() {
        return PreferenceStore.getInt(LAST_PRODUCT_SUBTITLE_ID, DEFAULT);
    }

    public List<SettingQueryInfo.SettingData.Sublang> getSubtitles() {
        List<SettingQueryInfo.SettingData.Sublang> list = null;

        if (sublang == null) {
            // For an empty stored string Gson returns null, so list stays null and the cache is
            // not set.
            String json = PreferenceStore.getString(SUBTITLE_PREFERENCES, "");
            try {
                JsonUtils3.ListParameterizedType listType = new JsonUtils3.ListParameterizedType();
                listType.setElementType(SettingQueryInfo.SettingData.Sublang.class);
                list = new Gson().fromJson(json, listType);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

            if (ListUtils2.isNotEmpty(list)) sublang = list;
        }

        if (ListUtils2.isNotEmpty(sublang)) {
            // Only the last element is checked. The appended close option must
            // be the one found here, or every call adds another.
            String closeSubtitlesString = sublang.get(sublang.size() - 1).ISO_CODE;
            if (!TextUtils.equals(closeSubtitlesString, CLOSE_SUBTITLE_STRING)) {
                // The close option uses id -2 and the same string resource for both NAME and
                // LANGUAGE.
                SettingQueryInfo.SettingData.Sublang closeSubtitlesData = new SettingQueryInfo.SettingData.Sublang();
                closeSubtitlesData.id = CLOSE_SUBTITLE;
                closeSubtitlesData.NAME = ResourceUtils.getString(R.string.subtitle_preference_option_close_subtitle);
                closeSubtitlesData.LANGUAGE = ResourceUtils.getString(R.string.subtitle_preference_option_close_subtitle);
                closeSubtitlesData.ISO_CODE = CLOSE_SUBTITLE_STRING;
                closeSubtitlesData.UI_DEFAULT_LANGUAGE = CLOSE_SUBTITLE;
                // Adds to the cached list itself, so callers already holding that list see the new
                // entry.
                sublang.add(closeSubtitlesData);
            }
        }

        // May be null when nothing could be loaded; getPrefSubtitleName checks for that.
        return sublang;
    }

    public String getFastChannelLastProductSubtitleName() {
        return PreferenceStore.getString(FAST_CHANNEL_LAST_PRODUCT_SUBTITLE_NAME, DEFAULT_NAME);
    }

    public String getLastProductSubtitleName() {
        return PreferenceStore.getString(LAST_PRODUCT_SUBTITLE_NAME, DEFAULT_NAME);
    }

    public String getPrefProductSubtitleName() {
        // If storage also holds DEFAULT_NAME or nothing, every call reads it again.
        if (TextUtils.equals(mPrefProductSubtitleName, DEFAULT_NAME))
            mPrefProductSubtitleName = PreferenceStore.getString(PREF_PRODUCT_SUBTITLE_NAME, DEFAULT_NAME);
        return mPrefProductSubtitleName;
    }

    public String getPrefSubtitleName() {
        List<SettingQueryInfo.SettingData.Sublang> subtitles = getSubtitles();
        if (subtitles == null) {
            return "";
        }
        // Returns the display NAME of the entry whose ISO code equals the preferred name, so
        // "CLOSE_SUBTITLE" gives the close option's text; no match gives "".
        for (SettingQueryInfo.SettingData.Sublang subtitle : subtitles) {
            String subtitlePriority = SubtitleSettings.INSTANCE.getPrefProductSubtitleName();
            if (TextUtils.equals(subtitlePriority, subtitle.ISO_CODE)) {
                return subtitle.NAME;
            }
        }
        return "";
    }

    public void setFastChannelLastProductSubtitleName(String subtitleName) {
        PreferenceStore.putString(FAST_CHANNEL_LAST_PRODUCT_SUBTITLE_NAME, subtitleName);
    }

    public void setLastProductSubtitleName(String subtitleName) {
        PreferenceStore.putString(LAST_PRODUCT_SUBTITLE_NAME, subtitleName);
    }

    public boolean setPrefProductSubtitleName(String subtitleName) {
        String orgSubtitleName = getPrefProductSubtitleName();
        // Returns false and writes nothing when the name is unchanged; otherwise updates the cache
        // and storage and returns true.
        if (TextUtils.equals(orgSubtitleName, subtitleName)) {
            return false;
        }
        mPrefProductSubtitleName = subtitleName;
        PreferenceStore.putString(PREF_PRODUCT_SUBTITLE_NAME, subtitleName);
        return true;
    }

    /**
     * Converts stored subtitle ids to their ISO codes and resets the stored ids.
     */
    public void switchLanguageIdToName() {
        // Each name is written before its id is reset to -1, so a second call finds -1 and does
        // nothing; an id with no match becomes DEFAULT_NAME. For example, id 5 with an entry {id
        // 5, ISO "en"} becomes the preferred name "en".
        int subtitleId = getPrefProductSubtitleId();
        if (subtitleId != DEFAULT) {
            setPrefProductSubtitleName(changeLanguageIdToName(subtitleId));
            PreferenceStore.putInt(PREF_PRODUCT_SUBTITLE_ID, DEFAULT);
        }

        subtitleId = getLastProductSubtitleId();
        if (subtitleId != DEFAULT) {
            // Unlike the preferred name, the last name is written even when it is unchanged.
            setLastProductSubtitleName(changeLanguageIdToName(subtitleId));
            PreferenceStore.putInt(LAST_PRODUCT_SUBTITLE_ID, DEFAULT);
        }
    }
}
