/*
 * When the list asks for more items, posts a product fetch event for the fragment's category on
 * the EventBus2 singleton rather than loading directly.
 */
package unnamed;

public final class CategoryLoadMoreListener implements LoadMoreListView.OnLoadListener {
    public final CategoryFragment loader;

    public CategoryLoadMoreListener(CategoryFragment categoryFragment) {
        this.loader = categoryFragment;
    }

    @Override
    public final void onLoad() {
        CategoryFragment categoryFragment = this.loader;
        CategoryProductProtocol productLoader = categoryFragment.productLoader;
        Integer categoryId = categoryFragment.categoryId;
        Integer pageSize = 20;
        // Offset is the loaded series count plus two, e.g. 40 loaded series gives offset 42 with
        // page size 20.
        Integer offset = Integer.valueOf(categoryFragment.seriesList.size() + 2);
        productLoader.getClass();
        EventBus2.getInstance().post(new CategoryProductFetcher(productLoader, categoryId, pageSize, offset));
    }
}
