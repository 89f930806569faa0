/*
 * Binds one product search result into a reused auto-list cell. The cell's holder, the product and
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

public class SearchProductAutoView extends AutoListView {

    public SearchProductAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindItemRow(Object item, LinearLayout row, int index, int pageIndex) {
        SearchContentResult.Data.Product product = (SearchContentResult.Data.Product) item;
        if (product == null) return;

        LinearLayout container = (LinearLayout) row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        SearchItemHolder holder = (SearchItemHolder) container.getTag();

        // Four cells per page are assumed here. For example, pageIndex 3 and index 2 give position
        // 14.
        int position = pageIndex * 4 + index;
        SearchResultBinder.bindProduct(holder, product, position);
    }
}
