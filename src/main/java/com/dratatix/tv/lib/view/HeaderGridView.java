/*
 * Wraps whatever adapter is set in a private adapter that puts headers × columns cells before the
 * items and maps later positions back to the item adapter by subtracting that count. Header and
 * item changes both reach the grid through the wrapper's notifications. Headers added before
 * setAdapter are kept and show once it runs.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with header views above its items. Each header takes a whole row: its first cell holds
 * the header at the grid's full width and the row's other cells are empty spacers of its height.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<Boolean> headersSelectable = new ArrayList<>();
    private ListAdapter items;
    private HeaderAdapter wrapper;
    /**
     * Forwards the item adapter's changes and invalidation to the wrapper, so the grid sees them
     * as changes in the combined list.
     */
    private final DataSetObserver itemsObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            if (wrapper != null) {
                wrapper.notifyDataSetInvalidated();
            }
        }
    };

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        headers.add(view);
        headersSelectable.add(isSelectable);
        // Before setAdapter the wrapper is null, so this notification does nothing.
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        addHeaderView(view, null, true);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (items != null) {
            items.unregisterDataSetObserver(itemsObserver);
        }
        items = adapter;
        if (items != null) {
            items.registerDataSetObserver(itemsObserver);
        }
        // A new wrapper is made even for a null adapter, so the headers alone still show.
        wrapper = new HeaderAdapter();
        super.setAdapter(wrapper);
    }

    public void notifyDataSetChanged() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private int columns() {
        // With AUTO_FIT the column count is taken as 1, so each header uses a single cell; the max
        // keeps the divisor at least 1.
        return Math.max(1, getNumColumns() == AUTO_FIT ? 1 : getNumColumns());
    }

    private final class HeaderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: 2 headers over 3 columns give 6 header cells, so item 0 sits at position 6.
            return headers.size() * columns() + (items == null ? 0 : items.getCount());
        }

        @Override
        public Object getItem(int position) {
            int headerCells = headers.size() * columns();
            return position < headerCells ? null : items.getItem(position - headerCells);
        }

        @Override
        public long getItemId(int position) {
            int headerCells = headers.size() * columns();
            return position < headerCells ? -1 : items.getItemId(position - headerCells);
        }

        @Override
        public boolean isEnabled(int position) {
            int headerCells = headers.size() * columns();
            if (position < headerCells) {
                // Only a header row's first cell can be enabled, and only if that header was added
                // as selectable. With 3 columns, position 3 is the second header's cell, while
                // positions 1, 2, 4 and 5 are spacers.
                return position % columns() == 0 && headersSelectable.get(position / columns());
            }
            return items.isEnabled(position - headerCells);
        }

        @Override
        public int getViewTypeCount() {
            return (items == null ? 1 : items.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int headerCells = headers.size() * columns();
            if (position < headerCells) {
                // Header cells are kept out of view recycling, so a header or spacer is never
                // passed back as convertView for an item.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return items.getItemViewType(position - headerCells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headers.size() * columns();
            if (position >= headerCells) {
                return items.getView(position - headerCells, convertView, parent);
            }
            View header = headers.get(position / columns());
            if (position % columns() == 0) {
                FullWidthCell cell = new FullWidthCell(getContext());
                // A view can have only one parent, so the header is taken out of the cell it
                // joined on an earlier call before it goes into the new one.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                cell.addView(header);
                return cell;
            }
            View spacer = new View(getContext());
            spacer.setVisibility(INVISIBLE);
            // The spacer takes the header's height as it is now, which is 0 until the header has
            // been laid out.
            spacer.setMinimumHeight(header.getHeight());
            return spacer;
        }
    }

    /** Lays its header out at the grid's inner width, wider than the cell it sits in. */
    private final class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: a 1000 px grid with 20 px padding on each side measures the header 960 px
            // wide, even though its cell holds only one column.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
