/*
 * A RecyclerView adapter for a list of suggested products. onCreateViewHolder inflates one item
 * layout, looks up its child views once into a SuggestionViewHolder, and sets the image area to 40
 * percent width. onBindViewHolder then fills those cached views from the product at the position.
 * The items list is a public field set from outside, and a null list shows no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.R;

import java.util.List;

public final class SuggestionAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind. Assigning a new list does not by itself refresh the
     * RecyclerView.
     */
    public List<DemandPageInfo.Data.DemandSuggestProduct> items;

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTYpe) {
        // Inflates with BaseApplication.appContext. attachToRoot is false because RecyclerView
        // attaches item views itself.
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.appContext);
        View itemView = inflater.inflate(
                R.layout.list_item_like_audience,
                parent, false);
        SuggestionViewHolder holder = new SuggestionViewHolder(itemView);
        ViewGroup layoutImage = itemView.findViewById(R.id.layout_image);
        holder.cover = itemView.findViewById(R.id.iv_image);
        holder.progress = itemView.findViewById(R.id.pb_recommend);
        holder.title = itemView.findViewById(R.id.tv_title);
        holder.count = itemView.findViewById(R.id.tv_num);
        holder.vipBadge = itemView.findViewById(R.id.iv_vip_only);
        // Requires layout_image to sit in a ConstraintLayout, or this cast throws. The 0.40
        // percent width is set once per created holder, not per bind.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutImage.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 0.40f;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
        DemandPageInfo.Data.DemandSuggestProduct product = items.get(position);
        // A null entry returns before any view is touched, so the holder keeps the content of its
        // previous binding.
        if (product == null) return;

        TextView title = viewHolder.title;
        ProgressBar progress = viewHolder.progress;
        TextView count = viewHolder.count;

        title.setText(product.series_name);
        count.setText(product.series_category_name);
        String progressStr = product.watched_percent;
        int progressInt = 0;
        // watched_percent arrives as text. Null or non-numeric text throws, the stack trace is
        // printed, and progress stays 0, which hides the bar. For example, "35" shows the bar at
        // 35.
        try {
            progressInt = Integer.parseInt(progressStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progress.setVisibility(progressInt > 0 ? View.VISIBLE : View.GONE);
        progress.setProgress(progressInt);

        // Only is_movie converting to 1 hides the category text. Every other value shows it.
        int isMovie = ValueUtils.toInt(product.is_movie);
        if (isMovie == 1) {
            count.setVisibility(View.GONE);
        } else {
            count.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(viewHolder.cover, product.series_cover_landscape_image_url);
        // A new listener is created on each bind, so a recycled holder's click always carries the
        // product bound last.
        viewHolder.itemView.setOnClickListener(new SuggestionClickListener(product));
        // The badge state comes from the user level and the free-time value, both converted
        // through ValueUtils.
        PremiumBadge.bind(
                ValueUtils.toInt(product.user_level),
                ValueUtils.toLong(product.product_free_time),
                viewHolder.vipBadge);

    }

    /**
     * A view cache whose fields stay null until onCreateViewHolder assigns them right after
     * construction.
     */
    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ProgressBar progress;
        public TextView title;
        public TextView count;
        public ImageView vipBadge;

        public SuggestionViewHolder(View itemView) {
            super(itemView);

        }
    }

}
