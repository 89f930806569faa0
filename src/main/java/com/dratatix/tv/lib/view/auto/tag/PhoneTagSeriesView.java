/*
 * Phone tag page list showing PhoneTagSeriesAdapter rows in a vertical LinearLayoutManager.
 * refresh swaps in the first page and sets the tag metadata used for click tracking, and
 * refreshAdd appends later pages. Each compares the page length with pageSize to decide whether to
 * keep the load-more footer.
 */
package com.dratatix.tv.lib.view.auto.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratatix.tv.lib.domain.TagPageInfo;
import com.dratatix.tv.lib.view.auto.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.PreconditionUtils;

public class PhoneTagSeriesView extends AutoRecyclerView {

    /**
     * Shared with the adapter by reference; each change here is followed by notifyDataSetChanged.
     */
    private List<TagPageInfo.Data.TagProduct> dataList = new ArrayList<>();
    private PhoneTagSeriesAdapter adapter;
    private int lineSize = PreconditionUtils.getThreadCount();
    /**
     * This class keeps its own page length from PreconditionUtils.getBufferSize() to judge whether
     * more data may follow.
     */
    private int pageSize = PreconditionUtils.getBufferSize();

    public PhoneTagSeriesView(Context context) {
        super(context);
        init();
    }

    public PhoneTagSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneTagSeriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.instance);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        adapter = new PhoneTagSeriesAdapter(dataList);
        setAdapter(adapter);
    }

    private void setResultSize(int itemSize) {
        // With a pageSize of 20, a page of 20 keeps load-more on, while 19 items or an empty page
        // ends it.
        setNoMore(itemSize < pageSize);
    }

    /**
     * 添加影集的列表數據 (從頭開始加載)
     */
    public void refresh(List<TagPageInfo.Data.TagProduct> seriesList, String tagId, String tagName) {
        // Clears the pull-refresh state first, then the old rows.
        refreshComplete();
        dataList.clear();
        adapter.setTagMetaData(tagId, tagName);

        if (ListUtils2.isNotEmpty(seriesList)) {
            dataList.addAll(seriesList);

            setResultSize(seriesList.size());
            adapter.notifyDataSetChanged();
            // A fresh first page starts from the top instead of the old scroll position.
            scrollToPosition(0);
        } else {
            setResultSize(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 常規的底部加载数据
     */
    public void refreshAdd(List<TagPageInfo.Data.TagProduct> seriesList) {
        // Ends the library's loading state whether or not the page had items.
        loadMoreComplete();
        if (ListUtils2.isNotEmpty(seriesList)) {
            dataList.addAll(seriesList);
            setResultSize(seriesList.size());
            adapter.notifyDataSetChanged();
        } else {
            setResultSize(0);
        }
    }
}
