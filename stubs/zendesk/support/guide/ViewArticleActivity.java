// Stand-in for Zendesk Guide's ViewArticleActivity: the article screen (the replacement holds no article text).
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;

public class ViewArticleActivity extends Activity {
    public static ArticleConfiguration.Builder builder() {
        return new ArticleConfiguration.Builder(-1);
    }

    public static ArticleConfiguration.Builder builder(long articleId) {
        return new ArticleConfiguration.Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideScreen.show(this, "Help article", "Article " + getIntent().getLongExtra(ArticleConfiguration.ARTICLE_ID, -1));
    }
}
