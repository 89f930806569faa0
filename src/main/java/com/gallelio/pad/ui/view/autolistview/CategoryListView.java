/*
 * Binds one series from a category listing into a reused cell of an auto-paged list: cover, name,
 * category label, tag, episode count and premium badge. The cell's view holder is read from the
 * container's tag, so each cell must carry a SearchItemHolder before binding. The category label
 * is hidden when the series already belongs to the category held in selectedCategoryId.
 */
package com.gallelio.pad.ui.view.autolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.gallelio.pad.ui.activity.CategoryActivity;

import unnamed.AutoListView;
import unnamed.CategoryFilterClickListener;
import unnamed.CategoryItemClickListener;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.SearchItemHolder;
import unnamed.StringUtils2;
import unnamed.ValueUtils;

public class CategoryListView extends AutoListView {
    public CategoryActivity categoryActivity;
    /**
     * Starts at -1 until the owning screen sets it. A series whose parsed category_id equals it
     * gets no category label or category click handler.
     */
    public int selectedCategoryId = -1;

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindItemRow(Object item, LinearLayout row, int index, final int pageIndex) {
        CategoryProductInfo.CategoryProductData.Series series = (CategoryProductInfo.CategoryProductData.Series) item;
        // A null entry leaves the cell untouched, without making it visible.
        if (series == null) return;

        LinearLayout container = (LinearLayout) row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        SearchItemHolder holder = (SearchItemHolder) container.getTag();

        String imageUrl = series.cover_landscape_image_url;
        ImageLoader.loadImage(holder.icon, imageUrl);
        container.setOnClickListener(new CategoryItemClickListener(this, series, pageIndex, imageUrl));

        holder.name.setText(series.name);

        int categoryId = ValueUtils.toInt(series.category_id);

        if (categoryId == selectedCategoryId) {
            holder.category.setVisibility(View.GONE);
        } else {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(series.category_name);
            holder.category.setOnClickListener(new CategoryFilterClickListener(this, series));
        }

        if (StringUtils2.isEmpty(series.label)) {
            holder.productTag.setVisibility(View.GONE);
        } else {
            holder.productTag.setVisibility(View.VISIBLE);
            holder.productTag.setText(series.label);
        }

        // With number null the text is cleared and visibility is left as it was. When number
        // equals product_total the total is shown, otherwise the latest episode. For example,
        // number "12" and product_total "12" give formatTotalEpisodes(12), while "8" against "12"
        // gives formatUpdatedEpisode(8).
        if (series.number == null) {
            holder.number.setText("");
        } else {
            if (series.number.equals(series.product_total)) {
                String text = EpisodeFormatter.formatTotalEpisodes(ValueUtils.toInt(series.product_total));
                holder.number.setText(text);
            } else {
                String text = EpisodeFormatter.formatUpdatedEpisode(ValueUtils.toInt(series.number));
                holder.number.setText(text);
            }
            // Only an is_movie of exactly 1 hides the count. Null or any other value shows it.
            if (series.is_movie == null || series.is_movie != 1) {
                holder.number.setVisibility(View.VISIBLE);
            } else {
                holder.number.setVisibility(View.GONE);
            }
        }

        // Level and free time come from the series and are converted before the badge is set on
        // vipIcon.
        PremiumBadge.bind(series.user_level, ValueUtils.toLong(series.product_free_time), holder.vipIcon);
    }
}
