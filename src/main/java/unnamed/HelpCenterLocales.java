/*
 * Chooses a help-center locale and a country slug from the app's stored language id and country
 * code, and opens Zendesk help-center screens in that locale. The lookups read
 * AppSettings.INSTANCE on each call. The static fields instead take a copy of the language list
 * and the language id once, when the class is first used. Both show methods set the Zendesk
 * identity from the login state, then the Support locale override, then launch HelpCenterActivity
 * with an article config that hides the contact-us button. openArticle instead fetches one article
 * through the help-center provider and hands it to ArticleLoadCallback.
 */
package unnamed;

import android.content.Context;

import com.dratatix.tv.lib.domain.language.LanguageInfo;
import com.gallelio.pad.ui.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.Locale;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;
import zendesk.support.ProviderStore;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

public final class HelpCenterLocales {

    /**
     * Maps the two-letter country code in AppSettings to a lowercase, underscore-joined region
     * name; for example "AE" gives "united_arab_emirates" and "NZ" gives "new_zealand". Any code
     * not listed, such as "FR", gives "unknown". The match is exact and case-sensitive, so "ae"
     * also gives "unknown", and a null country code makes the string switch throw
     * NullPointerException.
     */
    public static String getCountrySlug() {
        switch (AppSettings.INSTANCE.countryCode) {
            case "AE": {
                return "united_arab_emirates";
            }
            case "AU": {
                return "australia";
            }
            case "BH": {
                return "bahrain";
            }
            case "DZ": {
                return "algeria";
            }
            case "EG": {

                return "egypt";
            }
            case "HK": {
                return "hong_kong";
            }
            case "ID": {
                return "indonesia";
            }
            case "IQ": {
                return "";
            }
            case "JO": {
                return "jordan";
            }
            case "KW": {
                return "";
            }
            case "LB": {
                return "lebanon";
            }
            case "MA": {
                return "morocco";
            }
            case "MM": {
                return "myanmar";
            }
            case "MY": {
                return "malaysia";
            }
            case "NZ": {
                return "new_zealand";
            }
            case "OM": {
                return "oman";
            }
            case "PH": {
                return "philippines";
            }
            case "PS": {
                return "palestine";
            }
            case "QA": {
                return "qatar";
            }
            case "SA": {
                return "saudi_arabia";
            }
            case "SD": {
                return "sudan";
            }
            case "SG": {
                return "singapore";
            }
            case "TH": {
                return "thailand";
            }
            case "TN": {
                return "tunisia";
            }
            case "YE": {
                return "yemen";
            }
            case "ZA": {
                return "south_africa";
            }
            default: {
                return "unknown";
            }
        }
    }

    /**
     * Copy of the app's language list, taken when the class is initialised. openArticle removes
     * entries from this list in place, so the removals persist for every later reader of this
     * field, while AppSettings keeps its own list.
     */
    public static final ArrayList<LanguageInfo> languages;

    /**
     * Language id captured once, when the class is initialised. The locale code below reads
     * AppSettings.INSTANCE.currentLanguageId directly, so this field can lag behind a later
     * language change.
     */
    public static int currentLanguageId;

    static {
        // Copying into a new ArrayList lets removeIf in openArticle change this list without
        // changing the list held by AppSettings.
        languages = new ArrayList<>(AppSettings.INSTANCE.languageList);
        // Reading the field makes sure DefaultLocales is initialised
        Locale defaultLocale = DefaultLocales.locale;
        currentLanguageId = AppSettings.INSTANCE.currentLanguageId;
    }


    /** The help-center locale of the app's current language, as a ticket field value. */
    public static String getLocale() {
        // Delegates to getLocale(int) using the id as it is now, not the cached currentLanguageId.
        // Locale.toString then joins language and country with an underscore; for example,
        // language "en" with country "US" becomes "en_US".
        return getLocale(AppSettings.INSTANCE.currentLanguageId).toString();
    }

    /**
     * Returns the locale for a language id. Most ids map straight to a fixed Locale, while ids 3
     * and 6 also check the country code in AppSettings and use their own fallback when no country
     * branch returns. Any id without a case, such as 0 or a negative value, takes the default
     * branch. Every branch builds a new Locale object.
     */
    public static Locale getLocale(int languageId) {

        switch (languageId) {
            case 1: {
                return new Locale("", "");
            }
            case 2: {
                return new Locale("", "");
            }
            case 3: {
                // The country code is read only inside this case, so a null code fails here, when
                // hashCode is called, and not for other ids.
                String countryCode = AppSettings.INSTANCE.countryCode;
                // Country codes are matched by hash first, then by value
                switch (countryCode.hashCode()) {
                    // A hash match alone never returns a locale: every case breaks to the fallback
                    // after the switch unless its equals check passes.
                    case 2084:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2118:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2198:
                        countryCode.equals("");
                        break;
                    case 2210:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2307:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2331:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2344:
                        countryCode.equals("");
                        break;
                    case 2373:
                        countryCode.equals("");
                        break;
                    case 2412:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2422:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2452:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2464:
                        countryCode.equals("MM");
                        break;
                    case 2476:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2526:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2552:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2563:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2576:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2638:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2641:
                        countryCode.equals("");
                        break;
                    case 2644:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2676:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2682:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2828:
                        countryCode.equals("");
                        break;
                    case 2855:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    default:
                        break;
                }
                // Reached for any country code that no case above returned for, including codes
                // whose hash matches no case at all; this locale has an empty language and the
                // region "001".
                return new Locale("", "001");
            }
            case 4: {
                return new Locale("");
            }
            // Ids 5 and 9 share one branch, so they always get equal locales.
            case 5:
            case 9: {
                return new Locale("");
            }
            case 6: {
                // Same hash-then-equals lookup as for id 3, but over fewer country hashes, and
                // with a language-only fallback instead of a region one.
                String countryCode = AppSettings.INSTANCE.countryCode;
                // Country codes are matched by hash first, then by value
                switch (countryCode.hashCode()) {
                    case 2084:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2118:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2198:
                        countryCode.equals("");
                        break;
                    case 2210:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2344:
                        countryCode.equals("");
                        break;
                    case 2373:
                        countryCode.equals("");
                        break;
                    case 2412:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2422:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2452:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2526:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2563:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2576:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2638:
                        if (countryCode.equals("")) {
                            return new Locale("", "");
                        }
                        break;
                    case 2641:
                        countryCode.equals("");
                        break;
                    case 2682:
                        countryCode.equals("");
                        break;
                    case 2828:
                        countryCode.equals("");
                        break;
                    default:
                        break;
                }
                // Fallback for id 6 when no country branch returns.
                return new Locale("");
            }
            case 7: {
                return new Locale("", "");
            }
            case 8: {
                return new Locale("");
            }
            // Unknown ids land here rather than throwing, so an id added to AppSettings but not to
            // this switch silently gets this locale.
            default: {
                return new Locale("", "");
            }

        }
    }

    /**
     * Fetches one help-center article by id and leaves the rest to ArticleLoadCallback. The
     * callback gets the article id, the activity, and an article config with the contact-us button
     * hidden. If the Support provider store or its help-center provider is null, nothing is
     * requested and no callback is created.
     */
    public static void openArticle(UserInfoActivity context, long articleId) {
        // Filters the shared static list in place on every call, with LanguageFilter deciding
        // which entries go. Entries removed here stay removed, since nothing in this class adds to
        // the list again.
        languages.removeIf(new LanguageFilter());
        ZendeskConfig articleConfig = ViewArticleActivity.builder()
                .withContactUsButtonVisible(false).config();

        ProviderStore providerStore = Support.INSTANCE.provider();
        // Both the store and its help-center provider are checked for null; the provider getter is
        // called a second time for the request itself.
        if (providerStore != null && providerStore.helpCenterProvider() != null) {
            providerStore.helpCenterProvider().getArticle(articleId, new ArticleLoadCallback(
                    articleId,
                    context,
                    articleConfig));
        }
    }


    /**
     * Opens the full help center, with no label filter, after setting the user identity and the
     * locale override. The activity serves only as the launch context.
     */
    public static void showHelpCenter(AppBaseActivity context) {

        Identity userIdentity = new JwtIdentity("UserName");
        // Logged-in users get an anonymous identity carrying their nickname and social-account
        // email from BaseApplication's user info; everyone else gets a bare AnonymousIdentity.
        if (BaseApplication.userLoggedIn) {
            userIdentity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(BaseApplication.getUserInfo().getNickName())
                    .withEmailIdentifier(BaseApplication.getUserInfo().getSocial_account_email())
                    .build();
        } else {
            userIdentity = new AnonymousIdentity();
        }
        // The identity goes on the shared Zendesk instance before the locale override and the
        // launch below.
        Zendesk.INSTANCE.setIdentity(userIdentity);

        //Set the Help Center's language locale.
        Locale helpCenterLocaleOverride = DefaultLocales.locale;
        // Uses the language id as read now from AppSettings, so a language change made after class
        // initialisation is honoured here.
        helpCenterLocaleOverride = getLocale(AppSettings.INSTANCE.currentLanguageId
        );

        // The locale is set on the shared Support instance rather than on the activity builder
        // below.
        Support.INSTANCE.setHelpCenterLocaleOverride(helpCenterLocaleOverride);

        // Passed as the config for articles opened from the list, so those article screens hide
        // the contact-us button just as the list does.
        ZendeskConfig articleConfig = ViewArticleActivity.builder()
                .withContactUsButtonVisible(false).config();

        //Show Help Center

        HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(context, articleConfig);
    }

    /**
     * Same steps as showHelpCenter, but takes any Context and limits the listing to articles with
     * the given label name. The identity and locale code is repeated in both methods, so a change
     * in one must be copied to the other.
     */
    public static void showHelpCenterWithLabel(Context context, String labelName) {
        Identity userIdentity;
        if (BaseApplication.userLoggedIn) {
            userIdentity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(BaseApplication.getUserInfo().getNickName())
                    .withEmailIdentifier(BaseApplication.getUserInfo().getSocial_account_email())
                    .build();
        } else {
            userIdentity = new AnonymousIdentity();
        }
        Zendesk.INSTANCE.setIdentity(userIdentity);

        //Set the Help Center's language locale.
        Locale helpCenterLocaleOverride = DefaultLocales.locale;
        helpCenterLocaleOverride = getLocale(AppSettings.INSTANCE.currentLanguageId
        );

        Support.INSTANCE.setHelpCenterLocaleOverride(helpCenterLocaleOverride);

        // Article screens opened from this labelled list also hide the contact-us button.
        ZendeskConfig articleConfig = ViewArticleActivity.builder()
                .withContactUsButtonVisible(false).config();

        //Show Help Center

        HelpCenterActivity.builder()
                .withLabelNames(labelName)
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(context,
                        articleConfig);
    }


}
