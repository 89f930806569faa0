package unnamed;

import android.content.Context;
import android.view.View;

/** The loading layout of a category tab: it loads and builds the tab's page. */
public final class CategoryPageLoader extends LoadingPageLayout {
    public final BasePageFragment page;

    public CategoryPageLoader(BasePageFragment page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public final View createContentView() {
        return page.onCreateView();
    }

    @Override
    public final ResultStatus createStateSource() {
        return page.loadData();
    }
}
