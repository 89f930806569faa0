/*
 * List view that lays out items as a grid, with each list row showing itemsPerRow items side by
 * side; subclasses draw each item through bindItem. addItems appends a page of results, reports
 * its size through setResultSize and refreshes the adapter, and items are only appended here.
 * GridAdapter turns the flat items list into rows. It creates row views with per-slot holders on
 * first use and rebinds recycled rows.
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

public abstract class ItemGridView<T> extends LoadMoreListView {
    /**
     * Read once when the class loads, so later screen size changes are not picked up.
     */
    public static final int screenWidth = BaseApplication.getScreenSize()[0];
    public static final int itemsPerRow;
    public final ArrayList items = new ArrayList<>();
    public final GridAdapter adapter;

    static {
        itemsPerRow = 6;
    }

    public ItemGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setDivider(null);
        setSelector(R.color.bg_page);
        GridAdapter gridAdapter = new GridAdapter();
        this.adapter = gridAdapter;
        setAdapter(gridAdapter);
    }

    public final void addItems(List<T> list) {
        // Clears the inherited loading flag whether or not the page has items; a page that
        // hasItems rejects reports a result size of 0.
        loading = false;
        if (ListUtils2.hasItems(list)) {
            items.addAll(list);
            setResultSize(list.size());
        } else {
            setResultSize(0);
        }
        adapter.notifyDataSetChanged();
    }

    public abstract void bindItem(T item, LinearLayout rowLayout, int slot, int row);

    /* Each list row holds up to itemsPerRow items side by side. */
    public final class GridAdapter extends BaseAdapter {
        public GridAdapter() {
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            ItemGridView itemGridView = ItemGridView.this;
            ArrayList arrayList = itemGridView.items;
            if (arrayList == null) {
                return 0;
            }
            // Row count is the ceiling of size / itemsPerRow. For 13 items, 13 % 6 = 1, so 13 / 6
            // + 1 = 3 rows; 12 items give remainder 0 and 2 rows; 0 items give 0 rows.
            int size = arrayList.size();
            int perRow = ItemGridView.itemsPerRow;
            int remainder = size % perRow;
            int rows = (itemGridView.items.size() / perRow) + 1;
            int fullRows = rows - 1;
            if (remainder == 0) {
                rows = fullRows;
            }
            return rows;
        }

        @Override // android.widget.Adapter
        public final Object getItem(int i) {
            return null;
        }

        @Override // android.widget.Adapter
        public final long getItemId(int i) {
            return -1L;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View view, ViewGroup viewGroup) {
            LinearLayout rowLayout;
            if (view == null) {
                // The row layout needs at least itemsPerRow child LinearLayouts, each holding the
                // icon, name and VIP views. Each slot keeps its holder as its tag.
                rowLayout = (LinearLayout) ResourceUtils.inflate(R.layout.search_item_row_movie);
                for (int j = 0; j < ItemGridView.itemsPerRow; j++) {
                    LinearLayout linearLayout = (LinearLayout) rowLayout.getChildAt(j);
                    SearchItemHolder searchItemHolder = new SearchItemHolder();
                    searchItemHolder.root = linearLayout;
                    searchItemHolder.icon = linearLayout.findViewById(R.id.iv_icon);
                    searchItemHolder.name = linearLayout.findViewById(R.id.tv_name);
                    searchItemHolder.vipIcon = linearLayout.findViewById(R.id.iv_viponly);
                    ViewGroup.LayoutParams layoutParams = searchItemHolder.icon.getLayoutParams();
                    // Icon width is the screen width minus 76 dp, split evenly, and height is 3/2
                    // of the width. On a 1080 px screen where dpToPx(76) is 228, width is 852 / 6
                    // = 142 and height 213.
                    layoutParams.height = (layoutParams.width = (ItemGridView.screenWidth - ResourceUtils.dpToPx(76)) / ItemGridView.itemsPerRow) * 3 / 2;
                    linearLayout.setTag(searchItemHolder);
                }
            } else {
                rowLayout = (LinearLayout) view;
            }
            for (int j = 0; j < ItemGridView.itemsPerRow; j++) {
                // Every slot is first made INVISIBLE so a recycled row shows no stale items.
                // Unbound slots keep their space.
                rowLayout.getChildAt(j).setVisibility(View.INVISIBLE);
            }
            ItemGridView itemGridView = ItemGridView.this;
            int count = ItemGridView.itemsPerRow;
            // The last row may be partial: with 13 items, row 2 starts at 12, so only 1 slot is
            // bound and the other 5 stay invisible.
            int start = position * count;
            if (itemGridView.items.size() - start < count) {
                count = itemGridView.items.size() - start;
            }
            for (int j = 0; j < count; j++) {
                // Item index is row * itemsPerRow + slot, matching start above.
                itemGridView.bindItem(itemGridView.items.get((ItemGridView.itemsPerRow * position) + j), rowLayout, j, position);
            }
            return rowLayout;
        }
    }
}
