/*
 * Abstract random-access base that passes false to its superclass and leaves page selection and
 * refresh to subclasses.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class PagedList extends ads_mobile_sdk.j implements RandomAccess, PageListener {
    public abstract void onPageSelected(int page);

    public abstract void onRefresh();

    protected PagedList() {
        super(false);
    }
}
