/*
 * Binds one movie search result into a reused grid cell, then hands the cell's holder, the movie
 * and its position across pages to SearchResultBinder. The position uses the row width shared by
 * all ItemGridView instances.
 */
package com.gallelio.pad.ui.view.autolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.SearchContentResult;

import unnamed.ItemGridView;
import unnamed.SearchItemHolder;
import unnamed.SearchResultBinder;

public class SearchMovieView extends ItemGridView {

    public SearchMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindItem(Object item, LinearLayout row, int index, int pageIndex) {
        SearchContentResult.Data.Movie movie = (SearchContentResult.Data.Movie) item;
        // A null result leaves the cell as it was, without making it visible or binding it.
        if (movie == null) return;

        LinearLayout container = (LinearLayout) row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        SearchItemHolder holder = (SearchItemHolder) container.getTag();

        // Position across pages. For example, page 2, index 1 gives 2 * itemsPerRow + 1.
        int position = pageIndex * ItemGridView.itemsPerRow + index;
        SearchResultBinder.bindMovie(holder, movie, position);
    }
}
