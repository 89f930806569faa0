/*
 * Binds one series search result into a reused auto-list cell. The cell's holder, the series and
 * its position across pages are passed on to SearchResultBinder, which does the actual binding.
 */
package com.gallelio.pad.ui.view.autolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.SearchContentResult;

import unnamed.AutoListView;
import unnamed.SearchItemHolder;
import unnamed.SearchResultBinder;

public class SearchSeriesAutoView extends AutoListView {

    public SearchSeriesAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindItemRow(Object item, LinearLayout row, int index, int pageIndex) {
        SearchContentResult.Data.Series series = (SearchContentResult.Data.Series) item;
        if (series == null) return;

        LinearLayout container = (LinearLayout) row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        SearchItemHolder holder = (SearchItemHolder) container.getTag();

        // Four cells per page are assumed here. For example, pageIndex 1 and index 3 give position
        // 7.
        int position = pageIndex * 4 + index;
        SearchResultBinder.bindSeries(holder, series, position);
    }
}
