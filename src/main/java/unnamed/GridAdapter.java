/*
 * Shows the products of one home page grid as cards, with an optional logo header in front when
 * the grid's logo switch equals 1. Item count, view type and binding all apply the same shift:
 * with the header on, position 0 is the logo and product k sits at position k+1.
 * onCreateViewHolder picks the header or card layout by view type, the holder sizes itself from
 * the screen width, and onBindViewHolder sets padding, cover, texts, badges and watch progress.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.view.vip.PremiumRemainView;
import com.gallelio.pad.R;

import java.util.ArrayList;

public final class GridAdapter extends RecyclerView.Adapter {
    /**
     * The whole grid list is kept, but binding reads only the grid field.
     */
    public final ArrayList grids;
    public final int headerOffset;
    public HomePageInfo.HomePageProgram.Grid grid;
    public int logoCategory;
    public String logoImageUri;
    public int logoSwitch;
    public final int logoViewType = 10000;
    public final int productViewType = 10001;

    /**
     * gridIndex must be a valid index into grids. The logo settings are copied here once, so later
     * changes to the grid's logo fields are not picked up.
     */
    public GridAdapter(int gridIndex, ArrayList grids) {
        this.grids = grids;
        HomePageInfo.HomePageProgram.Grid grid = (HomePageInfo.HomePageProgram.Grid) grids.get(gridIndex);
        this.grid = grid;
        this.logoSwitch = grid.home_logo_switch;
        this.logoImageUri = grid.home_logo_image_uri;
        this.logoCategory = grid.home_logo_category;
        this.headerOffset = gridIndex + 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // An empty product list gives no items at all, so the logo header is dropped too.
        if (ListUtils2.isEmpty(this.grid.product)) {
            return 0;
        }
        // Example: 5 products give 6 items with the logo switch at 1 and 5 items otherwise.
        return 1 == this.logoSwitch ? this.grid.product.size() + 1 : this.grid.product.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return (1 != this.logoSwitch || i != 0) ? this.productViewType : this.logoViewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
        // The first item gets the grid margin on the left, the last one also on the right.
        if (i == 0) {
            gridViewHolder.itemView.setPadding(ResourceUtils.getDimension(R.dimen.grid_margin), 0, 0, 0);
        } else if ((1 == this.logoSwitch) ? i == this.grid.product.size() : i == this.grid.product.size() - 1) {
            gridViewHolder.itemView.setPadding(ResourceUtils.getDimension(R.dimen.home_product_margin), 0, ResourceUtils.getDimension(R.dimen.grid_margin), 0);
        } else {
            gridViewHolder.itemView.setPadding(ResourceUtils.getDimension(R.dimen.home_product_margin), 0, 0, 0);
        }
        // The header binds only the logo image and its click listener; the card fields are null in
        // a header holder, so binding must return here.
        if (1 == this.logoSwitch && i == 0) {
            ImageLoader.load(gridViewHolder.logoView, this.logoImageUri);
            gridViewHolder.logoView.setOnClickListener(new GridLogoClickListener(this));
            return;
        }
        // With a logo header, positions are shifted by one against the product list.
        if (1 == this.logoSwitch) {
            i--;
        }
        int dataType = this.grid.data_type;
        int gridId = this.grid.grid_id;
        HomePageInfo.HomePageProgram.Grid.Product product = this.grid.product.get(i);
        // Grid type 4 prefers the portrait series cover and other types the landscape cover; an
        // empty choice falls back to the generic cover.
        String preferredCover = this.grid.type.intValue() == 4 ? product.series_cover_portrait_image_url : product.cover_landscape_image_url;
        final String coverUrl = StringUtils2.isEmpty(preferredCover) ? product.cover_image_url : preferredCover;
        ImageView coverImage = gridViewHolder.coverImage;
        TextView countText = gridViewHolder.countText;
        TextView nameText = gridViewHolder.nameText;
        ProgressBar progressBar = gridViewHolder.progressBar;
        PremiumRemainView premiumRemainView = gridViewHolder.remainView;
        TextView categoryText = gridViewHolder.categoryText;
        TextView tagText = gridViewHolder.tagText;
        ImageView vipIcon = gridViewHolder.vipIcon;
        ImageLoader.load(coverImage, coverUrl);
        // A new listener is set on every bind, so a recycled view carries the listener for the
        // product it now shows.
        gridViewHolder.itemView.setOnClickListener(new ProductClickListener2(this, product, gridId, i, coverUrl, dataType));
        if (StringUtils2.isEmpty(product.title)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(product.title);
            tagText.setBackgroundColor(ColorParser.parseColor(product.title_background_color));
            // The tag width is capped at two thirds of the card width: on a 1080 px wide screen
            // the card is 300 px and the cap is 200 px.
            tagText.setMaxWidth((int) (((BaseApplication.getScreenSize()[0] / 3.6d) * 2.0d) / 3.0d));
        }
        // Data type 2 shows the focus name over the series name; otherwise use_series_title 1
        // shows the series name over an optional category, and any other value shows the synopsis
        // over the series name.
        if (dataType == 2) {
            nameText.setText(product.focus_name);
            categoryText.setText(product.series_name);
        } else if (product.use_series_title == 1) {
            nameText.setText(product.series_name);
            if (StringUtils2.isEmpty(product.series_category_name)) {
                categoryText.setVisibility(View.GONE);
            } else {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(product.series_category_name);
            }
        } else {
            nameText.setText(product.synopsis);
            categoryText.setText(product.series_name);
        }
        // Movies hide the episode count; other products show their number through
        // EpisodeFormatter.
        if (product.is_movie == 1) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(EpisodeFormatter.format(product.number.intValue()));
        }
        // Level 3 products show the Premium Plus badge only when the user holds that tier; all
        // other products use the regular VIP icon, and the branches below decide whether it is
        // visible.
        if (product.user_level == 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            vipIcon.setImageResource(R.drawable.viu_vip_plus_white);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setImageResource(R.drawable.viu_vip);
            // With is_free_premium_time 0, the remaining-time view is hidden, and the VIP icon
            // shows only when free_time is still ahead of the current time and ads are enabled.
            if (product.is_free_premium_time.intValue() == 0) {
                premiumRemainView.setVisibility(View.GONE);
                if (product.free_time > BaseApplication.getCurrentTime()) {
                    vipIcon.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
                } else {
                    vipIcon.setVisibility(View.GONE);
                }
            } else if (product.premium_time > BaseApplication.getCurrentTime()) {
                // While premium_time is still ahead, the remaining-time view replaces the icon;
                // once it has passed, the else branch shows the icon when ads are enabled.
                premiumRemainView.setVisibility(View.VISIBLE);
                premiumRemainView.setTimeRemain(product.premium_time);
                vipIcon.setVisibility(View.GONE);
            } else {
                premiumRemainView.setVisibility(View.GONE);
                vipIcon.setVisibility(BaseApplication.isAdEnabled ? View.VISIBLE : View.GONE);
            }
        }
        // Watch progress applies only to grid types 5 and 6; other grids always hide the bar, and
        // a zero or negative percentage hides it too.
        if (this.grid.type.intValue() != 5 && this.grid.type.intValue() != 6) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (product.watched_percent <= 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(product.watched_percent);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == this.logoViewType) {
            return new GridViewHolder(ResourceUtils.inflate(R.layout.home_grid_header), viewType);
        }
        return new GridViewHolder(ResourceUtils.inflate(R.layout.program_item_single), viewType);
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public TextView categoryText;
        public TextView countText;
        public ImageView vipIcon;
        public PremiumRemainView remainView;
        public ProgressBar progressBar;
        public final View itemView;
        public TextView tagText;
        public ImageView logoView;

        public GridViewHolder(View view, int viewType) {
            super(view);
            this.itemView = view;
            // A header holder finds only the logo view and leaves every card field null.
            if (GridAdapter.this.logoViewType == viewType) {
                this.logoView = view.findViewById(R.id.iv_grid_logo);
                ViewGroup.LayoutParams layoutParams = this.logoView.getLayoutParams();
                // The width is the screen width divided by 3.6. Grid type 4 uses a 2:3 portrait
                // box and other types use 16:9: a 300 px width gives a height of 450 px or 168 px,
                // the second rounded down by integer division.
                layoutParams.width = (int) (BaseApplication.getScreenSize()[0] / 3.6d);
                if (GridAdapter.this.grid.type.intValue() == 4) {
                    layoutParams.height = (layoutParams.width * 3) / 2;
                } else {
                    layoutParams.height = (layoutParams.width * 9) / 16;
                }
                return;
            }
            // Cards use the same size rule as the header, so a header and the cards next to it
            // have the same dimensions.
            ViewGroup.LayoutParams layoutParams2 = ((RelativeLayout) view.findViewById(R.id.rl_item_single)).getLayoutParams();
            layoutParams2.width = (int) (BaseApplication.getScreenSize()[0] / 3.6d);
            if (GridAdapter.this.grid.type.intValue() == 4) {
                layoutParams2.height = (layoutParams2.width * 3) / 2;
            } else {
                layoutParams2.height = (layoutParams2.width * 9) / 16;
            }
            this.coverImage = view.findViewById(R.id.iv_single_cover_img);
            this.tagText = view.findViewById(R.id.tv_tag);
            this.nameText = view.findViewById(R.id.tv_program_name);
            this.categoryText = view.findViewById(R.id.tv_program_cate);
            this.countText = view.findViewById(R.id.tv_program_count);
            this.vipIcon = view.findViewById(R.id.iv_vip_only);
            this.remainView = view.findViewById(R.id.premium_remain);
            this.progressBar = view.findViewById(R.id.pb_recommend);
        }
    }
}
