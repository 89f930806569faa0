/*
 * A horizontal list of trending items, with a title, filled from the TrendingRepository singleton.
 * refreshUi copies the title and list into the adapter and hides or shows the view by whether the
 * repository is empty. It runs once at construction and again on every show, so each show picks up
 * fresh repository data. setSearchType stores a keyword on the adapter, and refreshFolded rebinds
 * the list only while the view is visible.
 */
package com.dratatix.tv.lib.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallelio.pad.R;

import unnamed.TrendingAdapter;
import unnamed.TrendingRepository;

public class TrendingView extends FrameLayout {
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;

    private TrendingAdapter mAdapter;

    //region initial
    public TrendingView(Context context) {
        super(context);
        init();
    }

    public TrendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrendingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_trending, this);

        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Items scroll side by side rather than stacking.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TrendingAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mTvTitle = findViewById(R.id.tv_title);

        refreshUi();
    }
    //endregion

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The whole view, title and list all become GONE when the repository is empty and VISIBLE
     * otherwise, so calling this can also hide a view that was shown.
     */
    private void refreshUi() {
        TrendingRepository trendingRepository = TrendingRepository.INSTANCE;

        trendingRepository.isEmpty();

        mTvTitle.setText(trendingRepository.getTrendingTitle());
        setVisibility(trendingRepository.isEmpty() ? GONE : VISIBLE);
        mTvTitle.setVisibility(trendingRepository.isEmpty() ? GONE : VISIBLE);
        mRecyclerView.setVisibility(trendingRepository.isEmpty() ? GONE : VISIBLE);

        // Clearing before addAll replaces the items rather than appending, so repeated show calls
        // never duplicate entries.
        mAdapter.items.clear();
        mAdapter.items.addAll(trendingRepository.getTrendingList());
        mAdapter.notifyDataSetChanged();
    }

    public void refreshFolded() {
        if (null != mAdapter) {
            if (VISIBLE == getVisibility()) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * No notify is sent here; rows rebind with the new keyword only on a later refreshFolded or
     * show.
     */
    public void setSearchType(String keyword) {
        if (null != mAdapter) {
            mAdapter.keyword = keyword;
        }
    }

    /**
     * Visibility is left to refreshUi instead of being forced to VISIBLE, so an empty repository
     * keeps the view hidden.
     */
    public void show() {
        refreshUi();
    }
}
