package unnamed;

/**
 * The body of one category tab. Its loading layout is kept across tab selections, and a changed
 * filter loads it again.
 */
public abstract class CategoryPage extends BasePageFragment {
    /** Loads the page again (a changed filter), showing the loading state meanwhile. */
    public void reload() {
        LoadingPageLayout layout = loadingPage;
        if (layout == null) {
            return;
        }
        if (layout.contentView != null) {
            layout.removeView(layout.contentView);
            layout.contentView = null;
        }
        layout.state = 0;
        layout.refreshState();
    }
}
