/*
 * Shows items in a list whose rows each hold four cells, for a paged result screen that loads more
 * on demand. A subclass fills each cell through bindItemRow. setItems replaces the whole set and
 * scrolls back to the top, while appendItems adds the next page and clears the loading flag. Both
 * pass the size of the batch they were given to setResultSize and then ask the adapter to redraw.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoListView<T> extends LoadMoreListView {
   /**
    * Read once when the class loads, so a later change in screen size does not reach the cell
    * sizing in getView.
    */
   public static final int screenWidth = BaseApplication.getScreenSize()[0];
   public final AutoListView<T>.AutoListAdapter adapter;
   public final ArrayList<T> items = new ArrayList<>();

   public AutoListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setDivider(null);
      this.setSelector(R.color.bg_page);
      this.adapter = new AutoListAdapter();
      this.setAdapter(this.adapter);
   }

   /**
    * Called for each filled cell with its column, 0 to 3, and the row position. getView hides
    * every cell first, so an implementation must make its cell visible again.
    */
   public abstract void bindItemRow(T item, LinearLayout row, int column, int position);

   public final void setItems(List<T> list) {
      this.items.clear();
      if (ListUtils2.isNotEmpty(list)) {
         this.items.addAll(list);
         this.setResultSize(list.size());
      } else {
         this.setResultSize(0);
      }

      this.adapter.notifyDataSetChanged();
      this.setSelection(0);
   }

   public final void appendItems(List<T> list) {
      this.loading = false;
      if (ListUtils2.isNotEmpty(list)) {
         this.items.addAll(list);
         // The size passed is that of this batch only, not the running total. A batch that
         // ListUtils2.isNotEmpty rejects passes 0.
         this.setResultSize(list.size());
      } else {
         this.setResultSize(0);
      }

      this.adapter.notifyDataSetChanged();
   }

   public final class AutoListAdapter extends BaseAdapter {

      @Override
      public final int getCount() {
         int count;
         if (AutoListView.this.items != null) {
            // Rows are the item count divided by four, rounded up: 10 items give 10 / 4 = 2 full
            // rows plus 1 for the remainder, so 3 rows.
            if (AutoListView.this.items.size() % 4 == 0) {
               count = 0;
            } else {
               count = 1;
            }

            count += AutoListView.this.items.size() / 4;
         } else {
            count = 0;
         }

         return count;
      }

      @Override
      public final Object getItem(int position) {
         return null;
      }

      @Override
      public final long getItemId(int position) {
         return -1L;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
         LinearLayout row;
         if (convertView == null) {
            row = (LinearLayout)ResourceUtils.inflate(R.layout.auto_listview_item);

            // The inflated layout must have at least four LinearLayout children. Each child gets a
            // SearchItemHolder as its tag, and holders are built only here, so recycled rows keep
            // theirs.
            for(int index = 0; index < 4; ++index) {
               LinearLayout cell = (LinearLayout)row.getChildAt(index);
               SearchItemHolder holder = new SearchItemHolder();
               holder.root = cell;
               holder.productTag = cell.findViewById(R.id.tv_product_tag);
               holder.icon = cell.findViewById(R.id.iv_icon);
               holder.name = cell.findViewById(R.id.tv_name);
               holder.category = cell.findViewById(R.id.tv_category);
               holder.number = cell.findViewById(R.id.tv_number);
               holder.vipIcon = cell.findViewById(R.id.iv_vip_only);
               ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
               // The screen width minus 76 dp is split four ways at 16:9 in integer pixels. If the
               // width is 1080 px and 76 dp converts to 76 px, the icon is 1004 / 4 = 251 wide and
               // 251 * 9 / 16 = 141 high.
               params.width = (screenWidth - ResourceUtils.dpToPx(76)) / 4;
               params.height = params.width * 9 / 16;
               holder.productTag.setMaxWidth(params.width * 2 / 3);
               holder.category.setMaxWidth(params.width * 3 / 4);
               holder.number.setMaxWidth(params.width * 3 / 4);
               holder.progressBar = cell.findViewById(R.id.pb_recommend);
               cell.setTag(holder);
            }
         } else {
            row = (LinearLayout)convertView;
         }

         for(int index = 0; index < 4; ++index) {
            // All cells are hidden first, so a recycled row shows no stale
            // items in its unused cells.
            row.getChildAt(index).setVisibility(View.INVISIBLE);
         }

         int start = position * 4;
         int visibleCount;
         // Only the last row can hold fewer than four items: with 10 items, row 2 starts at index
         // 8 and shows 2 cells.
         if (AutoListView.this.items.size() - start < 4) {
            visibleCount = AutoListView.this.items.size() - start;
         } else {
            visibleCount = 4;
         }

         for(int index = 0; index < visibleCount; ++index) {
            AutoListView.this.bindItemRow(AutoListView.this.items.get(start + index), row, index, position);
         }

         return row;
      }
   }
}
