/*
 * RecyclerView list adapter whose items name their own layout. The view type is a layout resource
 * inflated into a plain holder, and binding passes the item's data to the view when the view
 * matches the item's class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {

  public ItemAdapter(DiffUtil.ItemCallback<ListItem> callback) {
    super(callback);
  }

  @Override
  public int getItemViewType(int position) {
    ListItem item = h.f.get(position);
    return item.viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ListItem item = h.f.get(position);
    View view = holder.itemView;
    // Views of another class are left as they are; a matching view must implement ValueUpdater or
    // the cast fails.
    if (item.viewClass.isInstance(view)) {
      ((ValueUpdater) view).update(item.data);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    return new ItemViewHolder(view);
  }

  public static final class DiffCallback extends DiffUtil.ItemCallback<ListItem> {
    @Override
    public boolean a(ListItem oldItem, ListItem newItem) {
      return oldItem.id.equals(newItem.id) && newItem.data.equals(oldItem.data);
    }

    @Override
    public boolean b(ListItem oldItem, ListItem newItem) {
      // Items whose id equals c.h never count as the same item.
      return  !oldItem.id.equals(zendesk.classic.messaging.ui.c.h) && oldItem.id.equals(newItem.id);
    }
  }
}
