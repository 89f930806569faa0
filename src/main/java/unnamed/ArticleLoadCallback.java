/*
 * Handles the result of loading a help-center article by id. On success it opens the article view
 * with the contact-us button hidden and the stored config. On a 404, when help-center languages
 * are known, it switches the locale override to the first listed language and asks for the article
 * again. On any other error, or with no languages, it sets the locale from the app's current
 * language and shows the help center instead.
 */
package unnamed;

import com.dratatix.tv.lib.domain.language.LanguageInfo;
import com.gallelio.pad.ui.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.Locale;

import zendesk.support.Article;
import zendesk.support.Support;
import zendesk.support.guide.ArticleConfiguration;
import zendesk.support.guide.ViewArticleActivity;

public final class ArticleLoadCallback extends ZendeskCallback {

    public final long articleId;
    public final UserInfoActivity activity;
    public final ZendeskConfig config;

    public ArticleLoadCallback(long articleId, UserInfoActivity userInfoActivity, ZendeskConfig zendeskConfig) {
        this.articleId = articleId;
        this.activity = userInfoActivity;
        this.config = zendeskConfig;
    }

    @Override
    public final void onError(HttpErrorResponse httpErrorResponse) {
        // Any status other than 404 lands here, as does a 404 with an empty language list, so
        // get(0) below only runs on a non-empty list.
        if (404 != httpErrorResponse.getStatus() || HelpCenterLocales.languages.isEmpty()) {
            UserInfoActivity userInfoActivity = this.activity;
            Locale appLocale = DefaultLocales.locale;
            Support.INSTANCE.setHelpCenterLocaleOverride(HelpCenterLocales.getLocale(AppSettings.INSTANCE.currentLanguageId));
            HelpCenterLocales.showHelpCenter(userInfoActivity);
            return;
        }
        // Article missing in the current locale: retry with the first available language
        ArrayList<LanguageInfo> languages = HelpCenterLocales.languages;
        // The assignment also stores the first language's flag id in
        // HelpCenterLocales.currentLanguageId.
        Locale locale = HelpCenterLocales.getLocale(HelpCenterLocales.currentLanguageId = languages.get(0).language_flag_id);
        Support.INSTANCE.setHelpCenterLocaleOverride(locale);
        // The retry goes through HelpCenterLocales, so its outcome arrives in whatever callback
        // that call registers.
        HelpCenterLocales.openArticle(this.activity, this.articleId);
    }

    @Override
    public final void onSuccess(Object result) {
        Article article = (Article) result;
        ArticleConfiguration.Builder builder = ViewArticleActivity.builder(this.articleId).withContactUsButtonVisible(false);
        ZendeskConfig[] configs = {this.config};
        builder.show(this.activity, configs);
    }
}
