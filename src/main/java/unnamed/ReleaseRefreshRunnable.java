package unnamed;

import com.dratatix.tv.lib.domain.DemandPageInfo;

/**
 * Posted for a coming-soon row, due at the episode's start time: binds the row again, so it
 * leaves the coming-soon state (play button, download flags) once the episode is out.
 */
public final class ReleaseRefreshRunnable implements Runnable {
    public final int flags;
    public final ProductListAdapter adapter;
    public final VodItemViewHolder holder;
    public final DemandPageInfo.Data.Series.Product product;

    public ReleaseRefreshRunnable(int flags, ProductListAdapter adapter, VodItemViewHolder holder, DemandPageInfo.Data.Series.Product product) {
        this.flags = flags;
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void run() {
        int position = holder.getBindingAdapterPosition();
        // A recycled holder may show another product by now; only this product's row is bound.
        if (position >= 0 && position < adapter.products.size() && adapter.products.get(position) == product) {
            adapter.notifyItemChanged(position);
        }
    }
}
