/*
 * XRecyclerView with pull-to-refresh off and load-more on, using a FooterView as the load-more
 * footer. The library's load-more callback is forwarded to the single OnLoadMoreListener the
 * caller sets. setNoMore both updates the library state and hides the footer once no more pages
 * exist.
 */
package com.dratatix.tv.lib.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dratatix.tv.lib.view.ad.FooterView;

import unnamed.PreconditionUtils;

public class AutoRecyclerView extends com.jcodecraeer.xrecyclerview.XRecyclerView {

    private FooterView mFooterView;
    /**
     * Page size from PreconditionUtils.getBufferSize(); a result shorter than this marks the end
     * of the data.
     */
    private int pageSize = PreconditionUtils.getBufferSize();
    private OnLoadMoreListener mOnLoadMoreListener;

    public AutoRecyclerView(Context context) {
        super(context);
        initView();
    }

    public AutoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        setPullRefreshEnabled(false);
        setLoadingMoreEnabled(true);


        mFooterView = new FooterView();
        setFootView(mFooterView);

        setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With no listener set, load-more events are simply dropped.
                if (getOnLoadMoreListener(AutoRecyclerView.this) != null) {
                    getOnLoadMoreListener(AutoRecyclerView.this).onLoadMore();
                }
            }
        });

    }

    private static OnLoadMoreListener getOnLoadMoreListener(AutoRecyclerView autoRecyclerView) {
        return autoRecyclerView.mOnLoadMoreListener;
    }

    private void setResultSize(int itemSize) {
        // With a pageSize of 20, a page of 12 items sets noMore true and hides the footer, while a
        // full page of 20 keeps loading enabled.
        setNoMore(itemSize < pageSize);
    }

    @Override
    public void setNoMore(boolean noMore) {
        super.setNoMore(noMore);
        mFooterView.setVisibility(noMore ? View.GONE : View.VISIBLE);
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    //切換頁的監聽接口
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
