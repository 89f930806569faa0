/*
 * A ListView with an inflated footer that asks a listener to load the next page once scrolling
 * stops with the footer in view. After each page arrives, the caller reports its size through
 * setResultSize. That method compares the size with pageSize to decide whether more data remains
 * and which footer views to show. The loadMoreEnabled, loading and noMoreData flags together
 * decide whether a scroll stop fires onLoad.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallelio.pad.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	// 加载更多回调接口
	public interface OnLoadListener {
		void onLoad();
	}

	// region 变量定義
	/* -- ListViewfooterView元素 --*/
	public final ProgressBar loadingView;
	public final TextView loadFullView;//全部加载完成-没有获取到值TextView
	public final TextView noDataView;// 沒有數據TextView
	public final TextView moreView; // 更多TextView
	public final View footerView; // 加载更多view

	/* -- 滚动回调接口 --*/
	public OnLoadListener onLoadListener; // 加载数据接口
	// true表示可以滚动加载，否则只能加载首页数据不可滚动
	public boolean loadMoreEnabled = true;
	public boolean noMoreData; // 没有更多数据
	public boolean loading; // 正在加载更多数据
	/**
	 * With the default 20, a page of 20 items means more may follow, and a page of 12 means the
	 * list is complete.
	 */
	public int pageSize = 20; // 默认加载页数大小
	// endregion

	// region 构造函数
	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// arrowUpAnimation is declared at the bottom of the class, yet it is already built here,
		// because field initializers run right after super and before the rest of the constructor
		// body.
		arrowUpAnimation.setInterpolator(new LinearInterpolator());
		arrowUpAnimation.setDuration(100);
		arrowUpAnimation.setFillAfter(true);
		arrowDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowDownAnimation.setInterpolator(new LinearInterpolator());
		arrowDownAnimation.setDuration(100);
		arrowDownAnimation.setFillAfter(true);

		// 添加-footerView-
		footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
		loadFullView = footerView.findViewById(R.id.loadFull);
		noDataView = footerView.findViewById(R.id.noData);
		moreView = footerView.findViewById(R.id.more);
		loadingView = footerView.findViewById(R.id.loading);
		moreView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		this.addFooterView(footerView);
		setOnScrollListener(this);
	}
	// endregion

	// region get/set
	/**
	 * 获取page大小
	 *
	 * @return page大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置每页加载条数
	 *
	 * @param pageSize 每页加载条数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 设置数据结果集，并判断是否有更多数据
	 *
	 * @param resultSize 数据结果集大小
	 */
	public void setResultSize(int resultSize) {
		// Only 0, values from 1 to pageSize-1, and exactly pageSize are handled. A negative size,
		// or one larger than pageSize, leaves the flags and the footer unchanged.
		if (resultSize == 0) { // 数据为空，没有更多数据
			noMoreData = true;
			loadFullView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
		} else if (resultSize > 0 && resultSize < pageSize) { // 数据小于设置大小，没有更多数据
			noMoreData = true;
			loadFullView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
		} else if (resultSize == pageSize) { // 数据等于设置大小，目测有更多数据
			noMoreData = false; // 有更多数据
			loadFullView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			moreView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置ListView的适配器
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		BaseAdapter baseAdapter = (BaseAdapter) adapter;
	}

	/**
	 * 设置加载更多接口
	 *
	 * @param onLoadListener 监听加载更多事件
	 */
	public void setOnLoadListener(OnLoadListener onLoadListener) {
		// Setting a listener turns scroll loading back on, even if it was disabled before.
		this.loadMoreEnabled = true;
		this.onLoadListener = onLoadListener;
	}
	// endregion

	// region 滚动接口事件
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//region 下拉加载限制开关
		if(!loadMoreEnabled){
			// When loading is disabled, noMoreData is also forced to true, so it stays true if
			// loading is later re-enabled, until setResultSize reports a full page.
			noMoreData = true;
			return;
		}
		//endregion

		try {
			// 滚动到底部时，自动加载更多
			if (scrollState == SCROLL_STATE_IDLE && !loading) {
				final int lastVisiblePosition = view.getLastVisiblePosition();
				// The footer's adapter position is the last row, so reaching it means the user
				// scrolled to the end.
				final int footerPosition = view.getPositionForView(footerView); // footerView 所在位置
				if (lastVisiblePosition >= footerPosition && !noMoreData) {
					// loading is set before the callback and is never cleared here. Further scroll
					// stops therefore trigger nothing until the caller resets the public field.
					loading = true;
					if (onLoadListener != null)
						onLoadListener.onLoad(); // 加载更多
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 方法作用：列表滚动时候调用
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
	}
	// endregion

	/* -- 箭头动画 --*/
	public final RotateAnimation arrowUpAnimation = new RotateAnimation(0, -180,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	public final RotateAnimation arrowDownAnimation;
}
