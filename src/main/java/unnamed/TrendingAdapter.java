/*
 * RecyclerView adapter for the trending list. The constructor copies the current list from
 * TrendingRepository. Each bind loads a product's landscape cover, category, formatted number and
 * name into a TrendingViewHolder, sizes the card for the screen, and attaches a
 * ProductClickListener3. Later changes in the repository do not reach items unless the list is
 * refilled.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;

import java.util.ArrayList;

public final class TrendingAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList<>();
    public String keyword = "";

    public static final class TrendingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView category;
        public final TextView number;
        public final TextView title;
        public final ViewGroup imageContainer;

        public TrendingViewHolder(View view) {
            super(view);
            this.cover = (ImageView) view.findViewById(R.id.iv_icon);
            this.category = (TextView) view.findViewById(R.id.tv_category);
            this.number = (TextView) view.findViewById(R.id.tv_number);
            this.title = (TextView) view.findViewById(R.id.tv_name);
            this.imageContainer = (ViewGroup) view.findViewById(R.id.layout_image);
            // Titles are 20dp on large screens and 16dp otherwise.
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.isLargeScreen() ? 20 : 16);
        }
    }

    public TrendingAdapter() {
        this.items.clear();
        this.items.addAll(TrendingRepository.INSTANCE.getTrendingList());
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrendingViewHolder trendingViewHolder = (TrendingViewHolder) viewHolder;
        // items holds raw objects, so each one must be a HomePageInfo.HomePageProgram.Grid.Product
        // or this cast throws.
        HomePageInfo.HomePageProgram.Grid.Product product = (HomePageInfo.HomePageProgram.Grid.Product) this.items.get(position);
        ImageView imageView = trendingViewHolder.cover;
        View view = trendingViewHolder.imageContainer;
        TextView textView = trendingViewHolder.title;
        ImageLoader.load(imageView, product.series_cover_landscape_image_url);
        if (StringUtils2.isEmpty(product.series_category_name)) {
            // An empty category takes no space.
            trendingViewHolder.category.setVisibility(View.GONE);
        } else {
            trendingViewHolder.category.setVisibility(View.VISIBLE);
            trendingViewHolder.category.setText(product.series_category_name);
        }
        // product.number is unboxed here, so a null number throws a NullPointerException.
        trendingViewHolder.number.setText(EpisodeFormatter.formatNumber(product.number.intValue()));
        textView.setText(product.series_name);
        // A new click listener is set on every bind, replacing the one left by the previous item
        // on a recycled view.
        trendingViewHolder.itemView.setOnClickListener(new ProductClickListener3(this, product, trendingViewHolder));
        int screenWidth = BaseApplication.getScreenSize()[0];
        // Card width depends on the screen class; the image keeps a 16:9 ratio.
        int width = DeviceUtils.isLargeScreen() ? screenWidth / 4 : (screenWidth * 2) / 3;
        int height = (width * 9) / 16;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        // The title gets the same width as the image container.
        textView.getLayoutParams().width = width;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows inflate auto_item_trending without attaching to the parent; the RecyclerView
        // attaches them.
        return new TrendingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.auto_item_trending, viewGroup, false));
    }
}
