/*
 * Grid of tag-page products with refresh and load-more, built on AutoRecyclerView. The view owns
 * the product list and shares that same list with its adapter. refresh replaces the list contents
 * and refreshAdd appends to them, and both then call notifyDataSetChanged. The size of each
 * received batch, compared with pageSize, decides whether more pages may be loaded.
 */
package com.dratatix.tv.lib.view.auto.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dratatix.tv.lib.domain.TagPageInfo;
import com.dratatix.tv.lib.view.auto.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.PreconditionUtils;

public class TagMovieView extends AutoRecyclerView {

    private TagMovieAdapter adapter;
    private List<TagPageInfo.Data.TagProduct> movieList = new ArrayList<>();

    /**
     * Column count and page size come from PreconditionUtils and are read once per instance.
     */
    private int lineSize = PreconditionUtils.getThreadCount();
    private int pageSize = PreconditionUtils.getBufferSize();

    private String tagId;
    private String tagName;

    public TagMovieView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TagMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagMovieView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout manager is built with the application context and lineSize columns. Every
        // constructor runs init, so the adapter and layout exist before any refresh call.
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApplication.instance, lineSize);

        layoutManager.setAutoMeasureEnabled(true);
        setLayoutManager(layoutManager);

        adapter = new TagMovieAdapter(movieList);
        setAdapter(adapter);
    }

    /**
     * A batch shorter than a page ends paging. With pageSize 20, a batch of 12 sets noMore to true
     * and a batch of 20 sets it to false.
     */
    private void setResultSize(int resultSize) {
        if (resultSize < pageSize) {
            setNoMore(true);
        } else {
            setNoMore(false);
        }
    }


    public void refresh(List<TagPageInfo.Data.TagProduct> list, String tagID, String tagName) {
        // The refresh indicator is ended first. The old rows are cleared even when the new list is
        // empty, which leaves an empty grid and, for a positive pageSize, stops further loading.
        refreshComplete();
        movieList.clear();
        adapter.setTagMetaData(tagID, tagName);
        if (ListUtils2.isNotEmpty(list)) {
            movieList.addAll(list);
            setResultSize(list.size());
            adapter.notifyDataSetChanged();

            // Returns to the top so a new tag starts at its first item.
            scrollToPosition(0);
        } else {
            setResultSize(0);
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshAdd(List<TagPageInfo.Data.TagProduct> list) {
        // Ends the load-more indicator. An empty batch only stops paging and leaves the rows
        // untouched.
        loadMoreComplete();
        if (ListUtils2.isNotEmpty(list)) {
            movieList.addAll(list);
            setResultSize(list.size());
            adapter.notifyDataSetChanged();
        } else {
            setResultSize(0);
        }
    }


}
