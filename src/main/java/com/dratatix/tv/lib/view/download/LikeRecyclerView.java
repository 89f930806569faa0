/*
 * Provides a RecyclerView that sets up its own vertical LinearLayoutManager in every constructor,
 * so callers only need to attach an adapter.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LikeRecyclerView extends RecyclerView {
    public LikeRecyclerView(Context context) {
        super(context);
        init();
    }

    public LikeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor, so any replacement layout manager must be set after
     * construction.
     */
    private void init(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
    }
}
