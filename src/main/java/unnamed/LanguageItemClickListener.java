/*
 * Handles taps in the language list. The tapped row's view tag holds a language id, and choosing a
 * language other than the current one saves it for the current country. It then marks the
 * broadcast as not yet successful, clears ad frames, resets the default locales and reloads the
 * app URLs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dratatix.tv.lib.function.adstatic.AdFrame;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguageSettingsFragment adapterHost;

    public LanguageItemClickListener(LanguageSettingsFragment adapterHost) {
        this.adapterHost = adapterHost;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tag must be an Integer; a missing tag or a tag of another type throws.
        int languageId = ((Integer) view.getTag()).intValue();
        AppSettings settings = AppSettings.INSTANCE;
        // Tapping the language that is already current changes nothing.
        if (languageId != settings.currentLanguageId) {
            // The country code is appended to the key, so each country keeps its own last chosen
            // language.
            PreferenceStore.putInt("language_last_time_choice" + settings.countryCode, languageId);
            settings.currentLanguageId = languageId;
            PreferenceStore.putBoolean("sp_is_broadcast_success", false);
            AdFrame.clear();
            DefaultLocales.reset();

            AppUrlHelper.reload();
        }
    }
}
