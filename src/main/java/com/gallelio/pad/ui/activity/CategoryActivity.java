/*
 * Shows the subcategories of one parent category as tabs over a ViewPager, then optionally applies
 * a filter passed in the intent. init reads the intent extras and posts a LoadEvent whose handler
 * is stateHolder, so the result returns to handleMessage. On what 1000006 it keeps the categories
 * whose parent_id equals parentId, sorts them, builds tabTitles and a pager adapter, and calls
 * selectTabForCategory to jump to the requested tab and open the filter popup. On what 1000007 it
 * shows the error dialog, whose retry posts the same request again. The static selectedCategory,
 * FilterState.INSTANCE and CategoryPageCache.cache are shared beyond one instance, and onDestroy
 * clears the last two.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dratatix.tv.lib.domain.CategoryInfo;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AdConfigCache;
import unnamed.AnalyticsLogger;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppVersion;
import unnamed.BaseApplication;
import unnamed.CategoryComparator;
import unnamed.CategoryFilterCallback;
import unnamed.CategoryFilterPopup;
import unnamed.CategoryFragment;
import unnamed.CategoryMovieFragment;
import unnamed.CategoryTabListener;
import unnamed.CategoryPageCache;
import unnamed.ErrorDialogController;
import unnamed.EventBus2;
import unnamed.FilterState;
import unnamed.LoadEvent;
import unnamed.LoadRequest;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;
import unnamed.OttCategoryState;
import unnamed.SessionManager2;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;

public class CategoryActivity extends AppBaseActivity {
    /**
     * Static, so it is shared across instances; the filter button, the intent filter path,
     * tracking and back tracking all read it, and no line of this class assigns it.
     */
    public static CategoryInfo.CategoryData.Category selectedCategory;
    public ArrayList<CategoryInfo.CategoryData.Category> childCategories;
    public List<CategoryInfo.CategoryData.Category> categories;
    /**
     * Stays -1 in this class; it is only read, for tracking and as the key of the page to reload.
     */
    public int categoryId = -1;
    public ErrorDialogController errorListener;
    /**
     * Filter values from the intent, where -1 means not given; selectTabForCategory sets both back
     * to -1 after one use, so the filter is applied once.
     */
    public int filterTypeId = -1;
    public int filterYear = -1;
    /**
     * Lets onResume skip the click-or-swipe event on the first resume and send it on every later
     * one.
     */
    public boolean hasResumedBefore = false;
    public int parentId = 0;
    public int selectedTabIndex = 0;
    public int pendingTabIndex = -1;
    /**
     * Set as the handler of each LoadRequest, so load results are delivered to handleMessage.
     */
    public final MessageHandler.WeakMessageHandler stateHolder = new MessageHandler.WeakMessageHandler(this);
    public String[] tabTitles;
    public ViewPager viewPager;
    public View filterButton;
    public TabLayout tabLayout;
    public String title;
    /**
     * Id of the category whose tab opens first; -1 when the intent has none, which matches no
     * child and leaves tab 0.
     */
    public int initialCategoryId;

    /**
     * Tab titles and page count come from tabTitles and pages from childCategories, both by the
     * same index; handleMessage fills both from the same sorted list, so positions line up.
     */
    public final class CategoryPagerAdapter extends FragmentPagerAdapter {
        @Override
        public final CharSequence getPageTitle(int position) {
            String[] tabTitles = CategoryActivity.this.tabTitles;
            // Before the list arrives tabTitles is null, giving an empty title here and zero pages
            // in getCount.
            return tabTitles != null ? tabTitles[position] : "";
        }

        @Override
        public final int getCount() {
            String[] tabTitles = CategoryActivity.this.tabTitles;
            if (tabTitles != null) {
                return tabTitles.length;
            }
            return 0;
        }

        @Override
        public final Fragment getItem(int position) {
            CategoryInfo.CategoryData.Category category = CategoryActivity.this.childCategories.get(position);
            return CategoryPageCache.forCategory(category.category_id, category);
        }

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    /**
     * Example: children with ids [5, 8, 9] and id 8 give tabIndex 1; id 42 matches none and gives
     * 0.
     */
    public final void selectTabForCategory(int id) {
        if (this.childCategories != null && this.tabLayout != null) {
            int tabIndex = 0;
            for (CategoryInfo.CategoryData.Category cat : this.childCategories) {
                // If several children share the id, the last match wins.
                if (cat.category_id.equals(id)) {
                    tabIndex = this.childCategories.indexOf(cat);
                }
            }
            this.selectedTabIndex = tabIndex;
            // Jumps without smooth scrolling, and only when the page actually differs.
            if (this.viewPager.getCurrentItem() != tabIndex) {
                this.viewPager.setCurrentItem(tabIndex, false);
            }
            // Runs only when an intent filter value was given; the popup and reload also need the
            // selected category to allow filtering.
            if (this.filterTypeId >= 0 || this.filterYear >= 0) {
                if (selectedCategory != null && selectedCategory.allow_filter.intValue() == 1) {
                    FilterState filterState = FilterState.INSTANCE;
                    filterState.typeId = this.filterTypeId;
                    filterState.yearId = this.filterYear;
                    // Example: filterYear 2020 gives releaseTime "2020-2020"; 0 gives "0".
                    if (this.filterYear > 0) {
                        filterState.releaseTime = this.filterYear + "-" + this.filterYear;
                    } else {
                        filterState.releaseTime = "0";
                    }
                    // The callback drops the popup below the tab bar and, on each filter change,
                    // updates the genre and year dimensions and reloads the current page.
                    new CategoryFilterPopup().showPopupWindow(this.filterButton, findViewById(R.id.content_frame), selectedCategory, new CategoryFilterCallback() {
                        @Override
                        public final void showWindow(PopupWindow window) {
                            window.showAsDropDown(CategoryActivity.this.tabLayout);
                        }

                        @Override
                        public final void onFilterChanged() {
                            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_GENRE, FilterState.INSTANCE.getTypeValue());
                            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_YEAR, FilterState.INSTANCE.getYearValue());
                            CategoryPageCache.forCategory(CategoryActivity.this.categoryId, CategoryActivity.selectedCategory).reload();
                        }
                    });
                    // Reloads at once so the page shows the intent's filter without waiting for
                    // the user to change it.
                    CategoryPageCache.forCategory(this.categoryId, selectedCategory).reload();
                    this.filterButton.setSelected(true);
                }
                // Cleared even when the popup was not shown, so a later call does not apply the
                // intent filter again.
                this.filterTypeId = -1;
                this.filterYear = -1;
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The message object is a CategoryInfo; get(0) below is skipped when no category has
            // parentId as its parent.
            case 1000006:
                this.categories = ((CategoryInfo) msg.obj).data.category;
                OttCategoryState.INSTANCE.categories = this.categories;
                // Only direct children of parentId become tabs; with parentId 0, only categories
                // whose parent_id is 0 are kept.
                this.childCategories = new ArrayList<>();
                for (CategoryInfo.CategoryData.Category category : this.categories) {
                    if (Objects.equals(category.parent_id, this.parentId)) {
                        this.childCategories.add(category);
                    }
                }
                Integer firstChildId = this.childCategories.isEmpty() ? null : this.childCategories.get(0).category_id;
                ArrayList<CategoryInfo.CategoryData.Category> children = new ArrayList<>();
                for (CategoryInfo.CategoryData.Category category : this.categories) {
                    if (Objects.equals(category.parent_id, firstChildId)) {
                        children.add(category);
                    }
                }
                // Sorting happens after filtering, so tab titles, ad keys and page order all
                // follow the comparator's order.
                Collections.sort(this.childCategories, new CategoryComparator());
                if (this.childCategories == null || this.childCategories.size() < 1) {
                    // An empty child list hides the tab bar.
                    this.tabLayout.setVisibility(View.GONE);
                } else {
                    this.tabLayout.setVisibility(View.VISIBLE);
                }
                if (this.childCategories != null) {
                    this.tabTitles = new String[this.childCategories.size()];
                    for (int i = 0; i < this.childCategories.size(); i++) {
                        CategoryInfo.CategoryData.Category category = this.childCategories.get(i);
                        this.tabTitles[i] = category.name;
                        // Each child's ad info is stored under "AD_CATEGORY_" plus its id, e.g.
                        // "AD_CATEGORY_12".
                        AdConfigCache.putAdInfo("AD_CATEGORY_" + category.category_id, category.category_ad);
                    }
                }
                CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
                this.viewPager.setAdapter(adapter);
                // With autoRefresh true, the tabs follow later adapter changes.
                this.tabLayout.setupWithViewPager(this.viewPager, true);
                this.tabLayout.addOnTabSelectedListener(new CategoryTabListener(this));
                adapter.notifyDataSetChanged();
                // Called after the adapter is set, so the target page exists when the pager moves
                // to it.
                selectTabForCategory(this.initialCategoryId);
                return;
            case 1000007:
                ErrorDialogController errorDialogController = this.errorListener;
                // Null until initView has created the controller; in that case no dialog is shown.
                if (errorDialogController != null) {
                    errorDialogController.showErrorDialog();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void initView() {
        super.initView();
        // The title field is read at this point, so it shows only if init has already filled it.
        setContentView(R.layout.activity_category);
        ((TextView) findViewById(R.id.tv_category_title)).setText(this.title);
        ((ImageView) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CategoryActivity.this.trackBackAndFinish();
            }
        });
        // Final so the filter listener can capture it as the popup's content frame.
        final View contentFrame = findViewById(R.id.content_frame);
        this.tabLayout = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.pager);
        this.filterButton = findViewById(R.id.tv_filter);
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The click does nothing unless the selected category allows filtering.
                if (CategoryActivity.selectedCategory != null && CategoryActivity.selectedCategory.allow_filter.intValue() == 1) {
                    new CategoryFilterPopup().showPopupWindow(v, contentFrame, CategoryActivity.selectedCategory, new CategoryFilterCallback() {
                        @Override
                        public final void showWindow(PopupWindow window) {
                            int offset = ResourceUtils.getDimension(R.dimen.category_filer_space_LR);
                            // Shifts the popup right by twice the side spacing dimension.
                            window.showAsDropDown(CategoryActivity.this.tabLayout, offset * 2, 0);
                        }

                        @Override
                        public final void onFilterChanged() {
                            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_GENRE, FilterState.INSTANCE.getTypeValue());
                            TrackingDimensions2.setDimensionString(Dimension.CATEGORY_YEAR, FilterState.INSTANCE.getYearValue());
                            CategoryPageCache.forCategory(CategoryActivity.this.categoryId, CategoryActivity.selectedCategory).reload();
                        }
                    });
                    // Marks the button selected once the popup has opened.
                    CategoryActivity.this.filterButton.setSelected(true);
                }
            }
        });
        this.errorListener = new ErrorDialogController() {
            @Override
            public final void onTryAgain() {
                // Dismisses the dialog, then posts a fresh request; the reply reaches
                // handleMessage through stateHolder.
                CategoryActivity.this.errorListener.dismissDialog();
                // request the category list again
                LoadRequest request = new LoadRequest();
                request.handler = CategoryActivity.this.stateHolder;
                EventBus2.getInstance().post(new LoadEvent(request));
            }
        };
    }

    /**
     * Logs "category_back_btn" with the category, platform, area, country and app details only
     * when selectedCategory is set; finish runs in every case.
     */
    public final void trackBackAndFinish() {
        CategoryInfo.CategoryData.Category category = selectedCategory;
        if (category != null) {
            String name = category.name;
            int categoryId = this.categoryId;
            HashMap<String, Object> params = new HashMap<>();
            params.put("category_id", categoryId);
            params.put("category_name", name);
            params.put("platform", "Android");
            AppSettings settings = AppSettings.INSTANCE;
            params.put("area_id", settings.area);
            params.put("country_code", settings.countryCode);
            params.put("app_id", BaseApplication.appContext.getPackageName());
            params.put("app_version", AppVersion.getVersionName());
            AnalyticsLogger.logEvent("category_back_btn", params);
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Routes the back key through the tracking path.
        trackBackAndFinish();
    }

    @Override
    public final void init() {
        super.init();
        Intent intent = getIntent();
        // Defaults to 0, so without the extra the tabs are the categories whose parent_id is 0.
        this.parentId = intent.getIntExtra("parentId", 0);
        // The tab pages size their cards from the screen width.
        CategoryFragment.screenWidth = CategoryMovieFragment.screenWidth = BaseApplication.getScreenSize()[0];
        this.title = intent.getStringExtra("currentCategoryPageTitle");
        // Falls back to the category string resource when the extra is missing or empty.
        if (StringUtils2.isEmpty(this.title)) {
            this.title = ResourceUtils.getString(R.string.category);
        }
        this.initialCategoryId = intent.getIntExtra("tag_category_id", -1);
        // request the category list
        LoadRequest request = new LoadRequest();
        request.handler = this.stateHolder;
        EventBus2.getInstance().post(new LoadEvent(request));
        // These are read here and used only in selectTabForCategory, which runs when the category
        // list arrives.
        this.filterTypeId = intent.getIntExtra("category_filter_tag_id", -1);
        this.filterYear = intent.getIntExtra("Category_Filter_Year", -1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        TrackingDimensions2.createEventFacade().screen_category();
        TrackingDimensions.addGenreDimensions();
        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_CATEGORY_ID, this.categoryId);
        CategoryInfo.CategoryData.Category category = selectedCategory;
        if (category != null) {
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_CATEGORY_NAME, category.name);
        }
        // The first resume only sets the flag; each later resume also sends the click-or-swipe
        // event.
        if (this.hasResumedBefore) {
            TrackingDimensions2.createEventFacade().event_videoCategoryClickOrSwipe(Screen.CATEGORY);
        }
        this.hasResumedBefore = true;
        SessionManager2.getInstance().setActive(false);
        TrackingDimensions2.setDimensionString(GlobalDimension.SCREEN_NAME, Screen.CATEGORY.getValue());
    }

    /**
     * Does not call super, so the bundle gets none of the view or fragment state the base classes
     * would save.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onDestroy() {
        // Clears shared filter state, ad frames and cached pages so the next opening starts fresh;
        // super runs last.
        FilterState.INSTANCE.destroy();
        AdFrame.clear();
        HashMap<?, ?> cache = CategoryPageCache.cache;
        if (cache != null) {
            cache.clear();
        }
        SessionManager2.currentAd = null;
        super.onDestroy();
    }
}
