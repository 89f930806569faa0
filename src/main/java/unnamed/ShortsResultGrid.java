/*
 * A list view that lays accumulated items out in rows of six cells. The inner adapter reports one
 * list row per six items. It inflates each row layout once and tags every cell with a view holder.
 * Each item is then handed to the subclass's bindRow, along with its cell index and row position.
 * setItems appends a page of results, clears the loading flag, reports the page size and refreshes
 * the adapter.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ShortsResultGrid<T> extends LoadMoreListView {
    public static final int START_INDEX = 0;
    public final ShortsResultGrid<T>.ShortsGridAdapter adapter;
    /**
     * This list only grows: setItems appends, and nothing here removes entries.
     */
    public final ArrayList items = new ArrayList();

    public final class ShortsGridAdapter extends BaseAdapter {

        /**
         * Rounds up. For example, 13 items make two full rows plus one partial row, so the count
         * is 3.
         */
        public final int getCount() {
            if (ShortsResultGrid.this.items != null) {
                int remain = ShortsResultGrid.this.items.size() % 6;
                int size = ShortsResultGrid.this.items.size() / 6;
                if (remain != 0) {
                    size++;
                }
                return size;
            }
            return 0;
        }

        /**
         * Rows expose no item or id: getItem always returns null and getItemId always returns -1.
         */
        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return -1;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout gridView = (LinearLayout) convertView;
            int rows = 6;
            int column = 0;
            // Holders are created only for a freshly inflated row, and a recycled row keeps the
            // tags set when it was first inflated. The row layout needs at least six children.
            if (gridView == null) {
                gridView = (LinearLayout) ResourceUtils.inflate(R.layout.search_item_row_short);
                int index = ShortsResultGrid.START_INDEX;
                while (index < rows) {
                    View view = gridView.getChildAt(index);
                    ViewHolder holder = new ViewHolder();
                    holder.icon = (ImageView) view.findViewById(R.id.search_shorts_result_item_cover);
                    holder.title = (TextView) view.findViewById(R.id.search_shorts_result_item_series_name);
                    holder.subtitle = (TextView) view.findViewById(R.id.search_shorts_result_item_category);
                    holder.detail = (TextView) view.findViewById(R.id.search_shorts_result_item_eps);
                    holder.thumbnail = (ImageView) view.findViewById(R.id.iv_viponly);
                    holder.container = view.findViewById(R.id.search_shorts_result_item);
                    view.setTag(holder);
                    index++;
                }
            }
            // All six cells are hidden first (View.INVISIBLE keeps their space) so a
            // reused row shows no leftover cells from a fuller row.
            int index = ShortsResultGrid.START_INDEX;
            while (index < 6) {
                gridView.getChildAt(index).setVisibility(View.INVISIBLE);
                index++;
            }
            int size = ShortsResultGrid.this.items.size();
            int start = position * 6;
            // On the last row, the count shrinks to the leftover items. With 13 items, row 2
            // starts at index 12 and binds one cell, and the other five cells stay invisible.
            if (size - start < 6) {
                rows = ShortsResultGrid.this.items.size() - start;
            }
            while (column < rows) {
                // bindRow gets the row layout, the cell's index within it and the list row
                // position. Cells stay invisible unless bindRow changes them.
                ShortsResultGrid.this.bindRow((T) ShortsResultGrid.this.items.get(start + column), gridView, column, position);
                column++;
            }
            return gridView;
        }
    }

    public abstract void bindRow(T item, LinearLayout row, int index, int rowPosition);

    public ShortsResultGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There is no divider between rows, and the page background colour serves as the selector.
        setDivider(null);
        setSelector(R.color.bg_page);
        this.adapter = new ShortsGridAdapter();
        setAdapter(this.adapter);
    }

    public final void setItems(List<T> newItems) {
        // The loading flag is cleared whether or not the page has items.
        this.loading = false;
        if (ListUtils2.isNotEmpty(newItems)) {
            this.items.addAll(newItems);
            // setResultSize gets this page's size, not the running total, and an empty page
            // reports 0.
            setResultSize(newItems.size());
        } else {
            setResultSize(0);
        }
        this.adapter.notifyDataSetChanged();
    }
}
