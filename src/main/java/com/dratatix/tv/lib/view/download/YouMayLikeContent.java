/*
 * A recommendation panel that copies the shared list from DemandContentHolder into the list its
 * SuggestionAdapter displays, and shows or hides its title and list according to a data mode.
 * fillData refreshes the items, setDataMode decides what is visible, and reset empties the list
 * and hides everything.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorParser;
import unnamed.DemandContentHolder;
import unnamed.ListUtils2;
import unnamed.SuggestionAdapter;

public class YouMayLikeContent extends FrameLayout {
    public static final int NORMAL_DATA = 0;
    public static final int ONLY_MOVIE_DATA = 1;
    public static final int ONLY_SERIES_DATA = 2;// 只有剧集数据，按钮在Series
    public static final int NO_DATA = 3;// 不显示任何东西

    private ViewGroup mLayoutTitle;
    private TextView mTvSeries;
    private View mLineSeries;
    private LikeRecyclerView mSeriesRecyclerView;

    /**
     * The adapter is given this same list object in init, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<DemandPageInfo.Data.DemandSuggestProduct> mRecommendationList = new ArrayList<>();

    private SuggestionAdapter mSeriesAdapter;

    public YouMayLikeContent(Context context) {
        super(context);
        init();
    }

    public YouMayLikeContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouMayLikeContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void changeUiToSeries() {
        mTvSeries.getPaint().setFakeBoldText(true);
        mTvSeries.setBackgroundColor(ColorParser.parseColor("#33FFFFFF"));
        mTvSeries.setAlpha(1f);
    }

    private void hideAll() {
        mLayoutTitle.setVisibility(GONE);
        mSeriesRecyclerView.setVisibility(View.GONE);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_you_may_like_content, this);
        mLayoutTitle = findViewById(R.id.layout_title);
        mTvSeries = findViewById(R.id.tv_series);
        mLineSeries = findViewById(R.id.line_series);
        mSeriesRecyclerView = findViewById(R.id.series_list);

        mSeriesAdapter = new SuggestionAdapter();
        // The adapter shares the list by reference, so later edits appear after
        // notifyDataSetChanged.
        mSeriesAdapter.items = mRecommendationList;
        mSeriesRecyclerView.setAdapter(mSeriesAdapter);
    }

    private void showSeries() {
        mLineSeries.setVisibility(View.VISIBLE);
        mSeriesRecyclerView.setVisibility(View.VISIBLE);
    }

    public void fillData() {
        List<DemandPageInfo.Data.DemandSuggestProduct> series = DemandContentHolder.INSTANCE.recommendationList;
        // Clearing first means an empty source leaves the panel with no items rather than the
        // previous ones.
        mRecommendationList.clear();
        if (!ListUtils2.isEmpty(series)) {
            mRecommendationList.addAll(series);
        }
        mSeriesAdapter.notifyDataSetChanged();
    }

    public void reset() {
        mRecommendationList.clear();
        mSeriesAdapter.notifyDataSetChanged();
        hideAll();
    }

    /**
     * Only ONLY_SERIES_DATA shows anything; NORMAL_DATA, ONLY_MOVIE_DATA, NO_DATA and any other
     * value hide the title and the list.
     */
    public void setDataMode(int dataMode) {
        if (dataMode == ONLY_SERIES_DATA) {
            // The title row stays hidden even in this mode; the list and its divider line are
            // shown, and the series tab is given its bold, highlighted look.
            mLayoutTitle.setVisibility(View.GONE);
            mSeriesRecyclerView.setVisibility(View.VISIBLE);
            showSeries();
            changeUiToSeries();
        } else {
            hideAll();
        }
    }
}
