package unnamed;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/** The movie category grid's end reached: asks for the next 18 series after those it holds. */
public final class CategoryLoadingListener implements XRecyclerView.LoadingListener {
    public final CategoryMovieFragment fragment;

    public CategoryLoadingListener(CategoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        EventBus2.getInstance().post(new CategoryProductFetcher(fragment.productLoader, fragment.categoryId, 18, fragment.seriesList.size()));
    }
}
