/*
 * Shows the products of one home-page grid as a horizontal row of cards: the grid is picked once
 * at construction, each card is sized from the screen width when it is created, and binding fills
 * the cover, name and badge, then hangs a HomeGridClickListener on the card with the product, grid
 * id, position and cover URL.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;

import java.util.List;

/**
 * One recommendation row ("you may also like") under a category: the products of the grid at
 * gridPosition, 16:9 cards about 3.6 to a screen width. A tap opens the product.
 */
public final class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.CardHolder> {
    public final List<HomePageInfo.HomePageProgram.Grid> grids;
    public final int gridPosition;
    public final HomePageInfo.HomePageProgram.Grid grid;

    public HomeGridAdapter(List<HomePageInfo.HomePageProgram.Grid> grids, int gridPosition) {
        this.grids = grids;
        this.gridPosition = gridPosition;
        // gridPosition must lie inside grids; the grid chosen here stays fixed for this adapter's
        // life.
        this.grid = grids.get(gridPosition);
    }

    @Override
    public final int getItemCount() {
        // A grid with no product list shows an empty row.
        return grid.product == null ? 0 : grid.product.size();
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_item_single, parent, false);
        // For example, a 1080 px wide screen gives 1080 / 3.6 = 300 px cards, and the cover below
        // becomes 300 * 9 / 16 = 168 px tall after integer division.
        int width = (int) (ResourceUtils.getScreenWidth() / 3.6);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
        CardHolder holder = new CardHolder(view);
        holder.cover.getLayoutParams().height = width * 9 / 16;
        return holder;
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int position) {
        HomePageInfo.HomePageProgram.Grid.Product product = grid.product.get(position);
        String imageUrl = product.cover_landscape_image_url;
        ImageLoader.loadImage(holder.cover, imageUrl);
        // findViewById gives null when the layout lacks this view, so the name is optional.
        if (holder.name != null) {
            holder.name.setText(product.series_name);
        }
        PremiumBadge.bind(product.user_level, product.free_time, holder.vipIcon);
        // A grid without an id is reported as -1.
        int gridId = grid.grid_id == null ? -1 : grid.grid_id;
        holder.itemView.setOnClickListener(new HomeGridClickListener(this, product, gridId, position, imageUrl));
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final ImageView vipIcon;

        public CardHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_single_cover_img);
            name = itemView.findViewById(R.id.tv_program_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_only);
        }
    }
}
