/*
 * Shows a category's type and year filter popup. It reuses a PopupWindow cached in FilterState for
 * that category and otherwise inflates a new layout. Selection lives in the FilterState singleton
 * shared by all popups: typeId, yearId, releaseTime, the highlighted "all" TextViews and a
 * per-category flag map. Clicking an "all" option resets that filter, moves the highlight to it,
 * notifies the callback and sends a tracking event.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.CategoryInfo;
import com.dratatix.tv.lib.view.popwindow.BaseCategoryFilterPop;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

public final class CategoryFilterPopup extends BaseCategoryFilterPop {

    /**
     * This method and getCategoryIdForYear return the same categoryId; the click listeners use
     * them to reach the enclosing popup's id.
     */
    public static int getCategoryIdForType(CategoryFilterPopup popup) {
        return popup.categoryId;
    }

    public static int getCategoryIdForYear(CategoryFilterPopup popup) {
        return popup.categoryId;
    }

    @Override
    public final void showPopupWindow(View anchorView, View parentView, CategoryInfo.CategoryData.Category category, CategoryFilterCallback callback) {
        // A null category or a null category_id shows nothing and leaves categoryId unchanged.
        if (category != null) {
            Integer category_Id = category.category_id;
            if (category_Id != null) {
                categoryId = category_Id;
                FilterState filterState = FilterState.INSTANCE;
                // A cached window goes to the callback as it is, so on this path no listeners or
                // FilterState highlights are reset.
                PopupWindow popupWindow = filterState.popMap.get(category_Id);
                if (popupWindow != null) {
                    callback.showWindow(popupWindow);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(BaseApplication.context);
                    LinearLayout popupView = (LinearLayout) inflater.inflate(R.layout.category_filter, null);
                    int filter = category.allow_filter_year;
                    // An allow_filter_year of 0 hides the year row and its divider; any other
                    // value shows them.
                    boolean hide = filter == 0;
                    View llFilterYears = popupView.findViewById(R.id.ll_filter_years);
                    View dividerLine = popupView.findViewById(R.id.divider_line);
                    if (hide) {
                        llFilterYears.setVisibility(View.GONE);
                        dividerLine.setVisibility(View.GONE);
                    } else {
                        llFilterYears.setVisibility(View.VISIBLE);
                        dividerLine.setVisibility(View.VISIBLE);
                    }
                    View view = popupView.findViewById(R.id.type_all);
                    TextView tvTypeAll = (TextView)view;
                    tvTypeAll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            FilterState state = FilterState.INSTANCE;
                            // Clicking the view that is already highlighted does nothing, which
                            // avoids a redundant callback and tracking event.
                            if (state.tvTypeFilter == view) {
                                return;
                            }
                            state.typeId = 0;
                            TextView tvTxt = (TextView)view;
                            tvTxt.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
                            // This needs tvTypeFilter to be set, as is done below before showing;
                            // the old highlight gets the normal colour back and this view becomes
                            // the highlight.
                            TextView previous = state.tvTypeFilter;
                            previous.setTextColor(ResourceUtils.getColor(R.color.category_pop_font_color));
                            state.tvTypeFilter = tvTxt;
                            callback.onFilterChanged();
                            // The category's flag in map is set to false only when both type and
                            // year are back to 0.
                            if (state.yearId == 0) {
                                state.map.put(getCategoryIdForType(CategoryFilterPopup.this), false);
                            }
                            TrackingDimensions.addGenreDimensions();
                            TrackingDimensions2.createEventFacade().event_videoCategoryChangeGenre(Screen.CATEGORY);
                        }
                    });
                    view = popupView.findViewById(R.id.year_all);
                    TextView tvYearAll = (TextView)view;
                    tvYearAll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            FilterState state = FilterState.INSTANCE;
                            if (state.tvYearFilter == view) {
                                return;
                            }
                            state.yearId = 0;
                            // Resetting the year also sets releaseTime to the string "0".
                            state.releaseTime = "0";
                            TextView tvTxt = (TextView)view;
                            tvTxt.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
                            TextView previous = state.tvYearFilter;
                            previous.setTextColor(ResourceUtils.getColor(R.color.category_pop_font_color));
                            state.tvYearFilter = tvTxt;
                            callback.onFilterChanged();
                            // Mirrors the type listener: false is stored only when typeId is also
                            // 0.
                            if (state.typeId == 0) {
                                state.map.put(getCategoryIdForYear(CategoryFilterPopup.this), false);
                            }
                            TrackingDimensions.addGenreDimensions();
                            TrackingDimensions2.createEventFacade().event_videoCategoryChangeGenre(Screen.CATEGORY);
                        }
                    });
                    // Because both highlights start on the "all" views, clicking either one before
                    // another filter is chosen returns early without doing anything.
                    filterState.tvTypeFilter = tvTypeAll;
                    filterState.tvYearFilter = tvYearAll;
                    // Passes the new layout, anchor, parent, category and callback to the
                    // inherited view method.
                    view(anchorView, popupView, parentView, category, callback);
                }
            }
        }
    }
}
