package unnamed;

import com.dratatix.tv.lib.domain.language.LanguageInfo;

import java.util.function.Predicate;

/**
 * Picks the app's current language out of the help-center fallback languages: an article missing in
 * the current language is retried in one of the others.
 */
public final class LanguageFilter implements Predicate<LanguageInfo> {
    @Override
    public boolean test(LanguageInfo language) {
        return language.language_flag_id == AppSettings.INSTANCE.currentLanguageId;
    }
}
