/*
 * Shows one episode number per product, as TextViews built in code, and highlights the one equal
 * to currentNum. Both fields are set directly by the owner, and a change shows only after the
 * owner notifies the adapter. A tap is checked in order (coming soon, then missing id or current
 * episode) before the current BaseActivity is asked to switch.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.R;

import java.util.List;

/**
 * The episode numbers of a series in a grid: the playing one is selected; a tap on another
 * switches to it, as a tap in the episode list does.
 */
public final class GridNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null list shows no cells, because getItemCount returns 0.
     */
    public List<DemandPageInfo.Data.Series.Product> dataList;
    /**
     * Matched against each product's number field, not its position in the list.
     */
    public int currentNum;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(40)));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DemandPageInfo.Data.Series.Product product = dataList.get(position);
        TextView cell = (TextView) holder.itemView;
        // For example, number "3" with currentNum 3 gives a selected cell drawn in amber; every
        // other cell is white.
        int number = ValueUtils.toInt(product.number);
        cell.setText(String.valueOf(number));
        cell.setSelected(number == currentNum);
        cell.setTextColor(number == currentNum ? Color.rgb(245, 184, 0) : Color.WHITE);
        // The listener captures product, position and number at bind time and is replaced on every
        // rebind.
        cell.setOnClickListener(v -> {
            // The coming-soon check runs first, so such a cell shows no_online even if it is the
            // current episode.
            if (ProductListAdapter.isComingSoon(product, position)) {
                ResourceUtils.showToast(ResourceUtils.getString(R.string.no_online));
                return;
            }
            if (product.product_id == null || number == currentNum) {
                ResourceUtils.showToast(ResourceUtils.getString(R.string.watch_now));
                return;
            }
            AppBaseActivity current = AppBaseActivity.getCurrentActivity();
            // Only a BaseActivity can switch episodes; under any other activity the tap does
            // nothing.
            if (current instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) current;
                activity.dismissPanels();
                activity.setReferrerToVod(product.product_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
