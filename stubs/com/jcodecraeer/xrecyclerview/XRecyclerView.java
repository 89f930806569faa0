// Stand-in for XRecyclerView: a RecyclerView with header views, a footer and load-more when the list is scrolled to its end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which tracks the pull gesture on its arrow header and calls onRefresh once
 * it is pulled far enough, this stub handles no touch, so onRefresh is never called and the
 * refresh header is an empty View of zero height.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1000;
    private static final int TYPE_FOOTER = -3000;
    private static final int TYPE_HEADER_BASE = -2000;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private View refreshHeader;
    private View footView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new View(context);
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The footer is a plain, undrawn View, whereas the library uses a loading footer that
        // shows progress while loading and a "no more" text after setNoMore(true); here only its
        // visibility changes.
        footView = new View(context);
        footView.setVisibility(GONE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setVisibility(GONE);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Progress styles and the arrow belong to the pull header's animation, which this stand-in does not draw. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyWrapper();
    }

    public void setFootView(@NonNull View view) {
        footView = view;
        notifyWrapper();
    }

    public int getRefreshAndHeaderCount() {
        return (pullRefreshEnabled ? 1 : 0) + headers.size();
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (!noMore) {
            footView.setVisibility(GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footView.setVisibility(noMore ? VISIBLE : GONE);
    }

    public void refreshComplete() {
        setNoMore(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter == null || wrapAdapter.isExtra(position)) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position - getRefreshAndHeaderCount());
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || noMore
                || wrapAdapter == null) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        // Only LinearLayoutManager and its subclass GridLayoutManager can start load-more here,
        // whereas the library also reads the last visible positions of a
        // StaggeredGridLayoutManager.
        if (!(layout instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        if (last >= wrapAdapter.getItemCount() - 1 && wrapAdapter.getItemCount() > getRefreshAndHeaderCount() + 1) {
            loadingData = true;
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + getRefreshAndHeaderCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + getRefreshAndHeaderCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + getRefreshAndHeaderCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + getRefreshAndHeaderCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isExtra(int position) {
            return position < getRefreshAndHeaderCount() || position >= getRefreshAndHeaderCount() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getRefreshAndHeaderCount() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int offset = pullRefreshEnabled ? 1 : 0;
            if (position < offset) {
                return TYPE_REFRESH;
            }
            if (position < getRefreshAndHeaderCount()) {
                return TYPE_HEADER_BASE - (position - offset);
            }
            int inside = position - getRefreshAndHeaderCount();
            return inside < inner.getItemCount() ? inner.getItemViewType(inside) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View extra = null;
            if (viewType == TYPE_REFRESH) {
                extra = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                extra = footView;
            } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER) {
                extra = headers.get(TYPE_HEADER_BASE - viewType);
            }
            if (extra == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            return new ViewHolder(extra) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isExtra(position)) {
                inner.onBindViewHolder(holder, position - getRefreshAndHeaderCount());
            }
        }

        @Override
        public long getItemId(int position) {
            return isExtra(position) ? NO_ID : inner.getItemId(position - getRefreshAndHeaderCount());
        }
    }
}
