/*
 * Lays out episode products in a vertical five-column grid with 5 dp spacing, on top of
 * XRecyclerView with pull-to-refresh off. initData copies the products and the current episode
 * number into a new adapter, and clear empties that shared list in place. An empty footer view
 * serves as adjustable bottom padding. scrollToCurrentPosition finds the product whose number
 * equals the current episode and brings it into view.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dratatix.tv.lib.domain.DemandPageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridNumAdapter;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;

public class GridNumView extends XRecyclerView {
    /**
     * Spacing between grid cells in pixels, computed once from 5 dp when the class loads.
     */
    public static int DECORATION = ResourceUtils.dp2px(5);
    private List<DemandPageInfo.Data.Series.Product> mDataList;
    private GridLayoutManager mLayoutManager;
    private int currentNum;
    private View mFooterView;

    public GridNumView(Context context) {
        super(context);
        init();
    }

    public GridNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mLayoutManager = new GridLayoutManager(getContext(), 5);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(mLayoutManager);
        // 设置 item 之间的间隔
        int spacing = DECORATION;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration();
        itemDecoration.spacing = spacing;
        itemDecoration.spanCount = 5;
        addItemDecoration(itemDecoration);
        setPullRefreshEnabled(false);
        // Load-more stays enabled so the footer is shown; the footer is a blank view whose height
        // setScrollPaddingBottom controls.
        setLoadingMoreEnabled(true);
        mFooterView = new View(getContext());
        setFootView(mFooterView);
    }

    public void clear() {
        if (mDataList != null) {
            // The adapter holds this same list instance, so clearing it empties the adapter too
            // before the refresh.
            mDataList.clear();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setScrollPaddingBottom(int padding) {
        // The first call creates match-parent params with the given height; later calls change
        // only the height and request a new layout.
        if (mFooterView.getLayoutParams() == null) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, padding);
            mFooterView.setLayoutParams(layoutParams);
        } else {
            mFooterView.getLayoutParams().height = padding;
            mFooterView.requestLayout();
        }
        mFooterView.setVisibility(View.VISIBLE);
    }

    public void initData(List<DemandPageInfo.Data.Series.Product> dataList, int currentNum) {
        // Clears old data first, so a rejected list still leaves the grid empty.
        clear();
        // The first product's number must be present and positive; for example, a list whose first
        // number is 0 is treated as no data.
        if (ListUtils2.isEmpty(dataList) ||
                dataList.get(0).number == null || dataList.get(0).number <= 0) {
            return;
        }
        // A private copy keeps clear() from emptying the caller's list.
        mDataList = new ArrayList<>();
        mDataList.clear();
        mDataList.addAll(dataList);
        this.currentNum = currentNum;
        GridNumAdapter adapter = new GridNumAdapter();
        adapter.dataList = mDataList;
        adapter.currentNum = currentNum;
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void resetData() {
        clear();
    }

    public void scrollToCurrentPosition() {
        if (ListUtils2.isEmpty(mDataList)) {
            return;
        }
        // 找到 列表中符合的选集   滑动对应的位置
        for (int i = 0; i < mDataList.size(); i++) {
            DemandPageInfo.Data.Series.Product product = mDataList.get(i);
            // Products with a null number are skipped, and the first match wins.
            if (product != null && product.number != null && currentNum == product.number) {
                // The wrapper adapter's refresh header and headers come before the data.
                scrollToPosition(getRefreshAndHeaderCount() + i);
                return;
            }
        }
    }
}
