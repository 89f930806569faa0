/*
 * A search-results footer that switches between a loading progress bar and a trending list. init
 * inflates the layout and finds both children; the show and hide methods touch them without null
 * checks, so the layout must contain both ids. showProgress shows the spinner and hides trending,
 * and showTrending does the reverse. refreshFolded and setSearchType only pass their calls on to
 * the trending view.
 */
package com.dratatix.tv.lib.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.gallelio.pad.R;

public class PhoneSearchMovieFooterView extends FrameLayout {
    private ProgressBar mProgressBar;
    private TrendingView mTrendingView;

    //region initial
    public PhoneSearchMovieFooterView(Context context) {
        super(context);
        init();
    }

    public PhoneSearchMovieFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneSearchMovieFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_phone_search_footer, this);

        mProgressBar = findViewById(R.id.progress_bar);
        mTrendingView = findViewById(R.id.trending_view);
    }
    //endregion

    public void hideAll() {
        setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mTrendingView.hide();
    }

    /**
     * The trending list is rebound only while the footer itself is visible, so a hidden footer
     * does no rebind work.
     */
    public void refreshFolded() {
        if (null != mTrendingView) {
            if (VISIBLE == getVisibility()) {
                mTrendingView.refreshFolded();
            }
        }
    }

    public void setSearchType(String keyword) {
        if (null != mTrendingView) {
            mTrendingView.setSearchType(keyword);
        }
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTrendingView.hide();
    }

    /**
     * TrendingView.show reloads from the repository, so the trending part may stay gone even here
     * when the repository is empty.
     */
    public void showTrending() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTrendingView.show();
    }
}
