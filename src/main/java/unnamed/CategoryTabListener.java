/*
 * Handles tab selection on the category screen. It switches the activity's current category, sets
 * the filter button to full or half opacity, refreshes the page's loader (creating it if needed)
 * and resets the shared filter state. Tracking dimensions and analytics fire only when the
 * category id differs from the last one logged. The session is marked inactive only when the tab
 * position changes. Unselect and reselect do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final CategoryActivity activity;

    public CategoryTabListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        final CategoryActivity categoryActivity = this.activity;
        // The position indexes childCategories directly, so tab order must match that list. A
        // position out of range throws.
        categoryActivity.categoryId = categoryActivity.childCategories.get(position).category_id;
        CategoryActivity.selectedCategory = categoryActivity.childCategories.get(position);
        if (CategoryActivity.selectedCategory.allow_filter == 1) {
            categoryActivity.filterButton.setAlpha(1.0f);
        } else {
            categoryActivity.filterButton.setAlpha(0.5f);
        }
        CategoryPage page = CategoryPageCache.forCategory(categoryActivity.categoryId, CategoryActivity.selectedCategory);
        LoadingPageLayout pageLoader = page.loadingPage;
        // Each page's loader is created lazily, once, and stored back on the page so that later
        // selections reuse it.
        if (pageLoader == null) {
            pageLoader = new CategoryPageLoader(page, BaseApplication.instance);
            page.loadingPage = pageLoader;
        }
        pageLoader.refreshState();
        FilterState filterState = FilterState.INSTANCE;
        // A stored TRUE for this category means it was flagged earlier, so the filter state is
        // reset and the page reloaded. A missing or FALSE entry resets the state without
        // reloading.
        if (filterState.map.get(categoryActivity.categoryId) != null && filterState.map.get(categoryActivity.categoryId).booleanValue()) {
            filterState.reSet();
            page.reload();
        } else {
            filterState.reSet();
        }
        // Leaves the flag FALSE, so reselecting this category won't reload unless something sets
        // it back to TRUE.
        filterState.map.put(categoryActivity.categoryId, Boolean.FALSE);
        // pendingTabIndex here stores the last category id that was logged. For example, selecting
        // category 17 twice sends the events only the first time.
        if (categoryActivity.pendingTabIndex != categoryActivity.categoryId) {
            categoryActivity.pendingTabIndex = categoryActivity.categoryId;
            // The genre and year dimensions go back to the localized "all" label, in step with the
            // filter reset above.
            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_GENRE, categoryActivity.getString(R.string.category_page_all));
            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_YEAR, categoryActivity.getString(R.string.category_page_all));
            TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, categoryActivity.categoryId);
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, CategoryActivity.selectedCategory.name);
            TrackingDimensions2.createEventFacade().event_videoCategoryClickOrSwipe(Screen.CATEGORY);
            ViuFirebaseAnalyticsScreenView.Category category = new ViuFirebaseAnalyticsScreenView.Category();
            category.setCategory_id(categoryActivity.categoryId + "");
            category.setCategory_name(CategoryActivity.selectedCategory.name);
            AnalyticsLogging.logAnalyticsEvent(category);
        }
        // This check uses the tab position rather than the category id, so it can trigger
        // independently of the analytics block.
        if (categoryActivity.selectedTabIndex != position) {
            categoryActivity.selectedTabIndex = position;
            SessionManager2.getInstance().setActive(false);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
