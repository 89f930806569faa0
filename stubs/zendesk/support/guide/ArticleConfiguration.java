// Stand-in for Zendesk Guide's ArticleConfiguration: how the article screen opens.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ZendeskConfig;

/**
 * Packs the article id and contact-us flag into intent extras, adding its own config last so it
 * overrides passed configs; the stub article screen ignores the flag, unlike Zendesk's SDK.
 */
public class ArticleConfiguration implements ZendeskConfig {
    static final String ARTICLE_ID = "zendesk.article_id";
    static final String CONTACT_US_VISIBLE = "zendesk.article_contact_us";

    private final long articleId;
    private final boolean contactUsButtonVisible;

    private ArticleConfiguration(long articleId, boolean contactUsButtonVisible) {
        this.articleId = articleId;
        this.contactUsButtonVisible = contactUsButtonVisible;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong(ARTICLE_ID, articleId);
        bundle.putBoolean(CONTACT_US_VISIBLE, contactUsButtonVisible);
        return bundle;
    }

    public static class Builder {
        private final long articleId;
        private boolean contactUsButtonVisible = true;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        public ZendeskConfig config() {
            return new ArticleConfiguration(articleId, contactUsButtonVisible);
        }

        public void show(Context context, ZendeskConfig... configs) {
            Intent intent = new Intent(context, ViewArticleActivity.class);
            for (ZendeskConfig c : configs) {
                intent.putExtras(c.toBundle());
            }
            intent.putExtras(config().toBundle());
            GuideScreen.start(context, intent);
        }
    }
}
