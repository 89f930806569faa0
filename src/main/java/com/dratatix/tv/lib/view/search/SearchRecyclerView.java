/*
 * An XRecyclerView whose footer is a PhoneSearchMovieFooterView, created once in init. The
 * isFootViewTrending flag decides whether the footer shows trending: showTrendingView sets it, and
 * changeFootViewToDefault clears it and goes back to the spinner. After each load-more completes,
 * the trending footer is shown again if the flag is still set.
 */
package com.dratatix.tv.lib.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchRecyclerView extends XRecyclerView {
    private PhoneSearchMovieFooterView mFooterView;
    /**
     * True from showTrendingView until changeFootViewToDefault; refreshTrending does nothing while
     * it is false.
     */
    private boolean isFootViewTrending = false;

    //region initial
    public SearchRecyclerView(Context context) {
        super(context);
        init();
    }

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The footer is set here from every constructor; the flag-driven methods below use mFooterView
     * without null checks.
     */
    private void init() {
        mFooterView = new PhoneSearchMovieFooterView(getContext());
        setFootView(mFooterView);
    }

    //endregion

    public void changeFootViewToDefault() {
        isFootViewTrending = false;
        mFooterView.showProgress();
    }

    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
        refreshTrending();
    }

    public void refreshFolded() {
        if (null != mFooterView) {
            mFooterView.refreshFolded();
        }
    }

    public void refreshTrending() {
        if (isFootViewTrending) {
            mFooterView.showTrending();
        }
    }

    public void setSearchType(String keyword) {
        if (null != mFooterView) {
            mFooterView.setSearchType(keyword);
        }
    }

    /**
     * setNoMore(true) is set so no further load-more follows the trending footer. refreshTrending
     * then calls showTrending again, so the repository is read twice here.
     */
    public void showTrendingView() {
        isFootViewTrending = true;
        mFooterView.showTrending();
        setNoMore(true);
        refreshTrending();
    }

}
