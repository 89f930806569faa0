/*
 * List adapter that shows at most the first six search strings, each in the tv_title of a
 * search_item row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryAdapter extends BaseAdapter {

   public final List<String> items;
   public final LayoutInflater inflater;

   public SearchHistoryAdapter(SearchActivity activity, ArrayList<String> items) {
      this.items = items;
      inflater = LayoutInflater.from(activity);
   }

   public final int getCount() {
      // A null or empty list, as judged by ListUtils2.isEmpty, gives 0. Ten items give 6, and four
      // give 4. Positions stay below this count, so getItem and getView only read the first six.
      return ListUtils2.isEmpty(items) ? 0 : (items.size() > 6 ? 6 : items.size());
   }

   public final Object getItem(int position) {
      return items.get(position);
   }

   public final long getItemId(int position) {
      return (long) position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      // A recycled convertView is reused as is. Only new rows are inflated, and they are inflated
      // without a parent.
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.search_item, null);
      }
      ((TextView) convertView.findViewById(R.id.tv_title)).setText(items.get(position));
      return convertView;
   }
}
