// Stand-in for Zendesk Support's help-center Article.
package zendesk.support;

public class Article {
    private final long id;

    Article(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
