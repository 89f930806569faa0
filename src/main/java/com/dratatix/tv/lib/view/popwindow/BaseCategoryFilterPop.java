/*
 * Builds and shows a category filter popup with a type row and a year row, filled from the
 * category's filters. Which entry is selected lives in the shared FilterState singleton, not in
 * this object. Each click updates FilterState, moves the highlight, notifies the callback, sends
 * tracking events and marks the category as changed. The popup is also stored per categoryId so
 * getPopWindow can find it later, and subclasses supply showPopupWindow.
 */
package com.dratatix.tv.lib.view.popwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.CategoryInfo;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.net.CookieManager;
import java.util.List;

import unnamed.BaseApplication;
import unnamed.CategoryFilterCallback;
import unnamed.FilterState;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions;
import unnamed.TrackingDimensions2;

public abstract class BaseCategoryFilterPop implements View.OnClickListener {
    /**
     * TAG and YEAR are compared against each filter's type to route it to the type row or the year
     * row.
     */
    public Integer TAG = 0;  // tag filter
    public Integer YEAR = 1;  // year filter
    /**
     * Keys this popup's entries in FilterState.popMap and FilterState.map.
     */
    protected int categoryId;
    private PopupWindow popWindow;

    @Override
    public void onClick(View v) {

    }


    public void view(final View triggerView, LinearLayout content_view, View parentView, CategoryInfo.CategoryData.Category category, CategoryFilterCallback filterInterface) {
        // Any popup this instance showed earlier is dismissed before a new one replaces it.
        dismissPopWindow();
        CookieManager cookieManager = BaseApplication.cookieManager;
        LinearLayout tv_type = content_view.findViewById(R.id.ll_type);
        LinearLayout ll_year = content_view.findViewById(R.id.ll_year);
        int pop_space = ResourceUtils.getDimen(R.dimen.category_filer_space_LR);//间距
        popWindow = new PopupWindow(content_view);
        if (StringUtils2.isEqual(BaseApplication.platformFlagLabel, "pad")) {
            // On pad the width is the screen width minus four spacings. Example: a 1200px screen
            // with 40px spacing gives 1040px.
            popWindow.setWidth(BaseApplication.getScreenSize()[0] - 4 * pop_space);
        } else {
            popWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        }
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.update();
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Registered per category so getPopWindow can still return it when this instance's field
        // is null.
        FilterState.INSTANCE.popMap.put(categoryId, popWindow);
        filterInterface.showWindow(popWindow);
        // Closing the popup clears the selected state of the view that opened it.
        popWindow.setOnDismissListener(() -> triggerView.setSelected(false));

        if (category != null && ListUtils2.isNotEmpty(category.filter)) {
            for (CategoryInfo.CategoryData.Category.Filter filter : category.filter) {
                if (filter.type == TAG) {
                    showContentDetail(tv_type, filter.content, filter.type, filterInterface);
                }
                if (filter.type == YEAR) {
                    showContentDetail(ll_year, filter.content, filter.type, filterInterface);
                }
                // A "more" entry goes after the year entries, but only when the year row has any.
                // Choosing it sets yearId to -2 and releaseTime to lastTime, the range below the
                // last listed year.
                if (filter.type == YEAR && ll_year.getChildCount() > 0) {
                    TextView tv_year = (TextView) ResourceUtils.inflate(R.layout.category_filter_text);
                    tv_year.setText(R.string.category_page_more);
                    tv_year.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clicking the already selected year entry does nothing.
                            if (FilterState.INSTANCE.tvYearFilter == v) {
                                return;
                            }
                            TextView tv = (TextView) v;
                            tv.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
                            FilterState.INSTANCE.yearId = -2;
                            FilterState.INSTANCE.releaseTime = FilterState.INSTANCE.lastTime;
                            FilterState.INSTANCE.tvYearFilter.setTextColor(ResourceUtils.getColor(R.color.category_pop_font_color));
                            FilterState.INSTANCE.tvYearFilter = tv;
                            filterInterface.onFilterChanged();

                            TrackingDimensions.addGenreDimensions();
                            TrackingDimensions2.createEventFacade().event_videoCategoryChangeYear(Screen.CATEGORY);
                            FilterState.INSTANCE.map.put(categoryId, true);
                        }
                    });
                    ll_year.addView(tv_year);
                    // A yearId of -2 means "more" was chosen before, so it becomes the highlighted
                    // year entry.
                    if (FilterState.INSTANCE.yearId == -2) {
                        FilterState.INSTANCE.tvYearFilter = tv_year;
                    }
                }
            }
            // Run after all rows are filled so the entries recorded as current are the ones
            // highlighted.
            FilterState.INSTANCE.tvTypeFilter.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
            FilterState.INSTANCE.tvYearFilter.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
        }

        TextView[] tvArr = {content_view.findViewById(R.id.tv_type), content_view.findViewById(R.id.tv_year)};

        int maxTvSize = 0;
        for (TextView tv : tvArr) {
            // measure(0, 0) passes unspecified specs, giving each label its natural width. Both
            // labels then get the widest. Example: 80px and 120px give 120px to both.
            tv.measure(0, 0);
            if (tv.getMeasuredWidth() >= maxTvSize) {
                maxTvSize = tv.getMeasuredWidth();
            }
        }
        for (TextView tv : tvArr) {
            tv.getLayoutParams().width = maxTvSize;
        }

    }

    public void dismissPopWindow() {
        CookieManager cookieManager = BaseApplication.cookieManager;
        // Only dismisses. The PopupWindow object is kept, so getPopWindow still returns it.
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }
    }

    private void showContentDetail(final LinearLayout ll, List<CategoryInfo.CategoryData.Category.Filter.Content> contentList,
                                   int type, CategoryFilterCallback filterInterface) {
        // The row is cleared first, so calling this again for the same row replaces its entries
        // rather than adding more.
        ll.removeAllViews();
        if (!ListUtils2.isEmpty(contentList)) {
            for (CategoryInfo.CategoryData.Category.Filter.Content content : contentList) {
                final TextView tv = (TextView) ResourceUtils.inflate(R.layout.category_filter_text);
                ll.addView(tv);
                tv.setText(content.name);
                if (type == TAG) {
                    // Records the entry whose id matches the stored selection so it can be
                    // highlighted and un-highlighted later.
                    if (FilterState.INSTANCE.typeId == content.id) {
                        FilterState.INSTANCE.tvTypeFilter = tv;
                    }
                }
                if (type == YEAR) {
                    // Only the last year entry processed counts. Example: a last year id of 2000
                    // gives "0-1999".
                    FilterState.INSTANCE.lastTime = "0-" + (content.id - 1);
                    if (FilterState.INSTANCE.yearId == content.id) {
                        FilterState.INSTANCE.tvYearFilter = tv;
                    }
                }

                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clicks on the entry currently selected in either row are ignored.
                        if (FilterState.INSTANCE.tvTypeFilter != v && FilterState.INSTANCE.tvYearFilter != v) {
                            TextView tv = (TextView) v;
                            tv.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
                            if (type == TAG) {
                                FilterState.INSTANCE.typeName = content.name;
                                FilterState.INSTANCE.typeId = content.id;
                                FilterState.INSTANCE.tvTypeFilter.setTextColor(ResourceUtils.getColor(R.color.category_pop_font_color));
                                FilterState.INSTANCE.tvTypeFilter = tv;
                                TrackingDimensions.addGenreDimensions();
                                TrackingDimensions2.createEventFacade().event_videoCategoryChangeGenre(Screen.CATEGORY);
                            }
                            if (type == YEAR) {
                                FilterState.INSTANCE.yearId = content.id;
                                // A single year gives a one-year range. Example: id 2015 gives
                                // "2015-2015".
                                FilterState.INSTANCE.releaseTime = FilterState.INSTANCE.yearId + "-" + FilterState.INSTANCE.yearId;
                                FilterState.INSTANCE.tvYearFilter.setTextColor(ResourceUtils.getColor(R.color.category_pop_font_color));
                                FilterState.INSTANCE.tvYearFilter = tv;
                                TrackingDimensions.addGenreDimensions();
                                TrackingDimensions2.createEventFacade().event_videoCategoryChangeYear(Screen.CATEGORY);
                            }

                            // Called after FilterState is updated so the callback sees the new
                            // selection.
                            filterInterface.onFilterChanged();

                            // Marks this category as having a changed filter.
                            FilterState.INSTANCE.map.put(categoryId, true);
                        }
                    }
                });
            }
        }
    }

    public PopupWindow getPopWindow() {
        // Prefers this instance's popup and falls back to the one registered for categoryId.
        if (popWindow != null) {
            return popWindow;
        } else {
            return FilterState.INSTANCE.popMap.get(categoryId);
        }
    }

    public abstract void showPopupWindow(View triggerView, View view, CategoryInfo.CategoryData.Category category, CategoryFilterCallback filterInterface);
}
