/*
 * Binds one home grid product into a reused cell of an auto-paged grid, reading the view holder
 * from the cell's tag. The owning screen sets the public fields before binding. Only dataType and
 * gridType steer the binding itself, while gridId, gridTitle and gridPosition are carried on the
 * view, which is handed to the click listeners. Texts, tag, badge, episode count and progress bar
 * are all chosen per product, so the same cell can be rebound from any product.
 */
package com.gallelio.pad.ui.view.autolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.CategoryClickListener;

import unnamed.AutoListView;
import unnamed.ColorParser;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.SearchItemHolder;
import unnamed.ShowAllFocusClickListener;
import unnamed.ShowAllItemClickListener;
import unnamed.StringUtils2;

/**
 * Show-all grid of home products. dataType, use_series_title and gridType decide the texts,
 * click handlers and progress bar of each cell.
 */
public class HomeShowAllListView extends AutoListView {
    /**
     * Only the value 2 is checked, for focus entries. Any other value, including this default,
     * takes the series or synopsis path.
     */
    public int dataType = 1;
    public int gridId = -1;
    public int gridType = -1;
    public String gridTitle = "";
    public int gridPosition = 0;

    public HomeShowAllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindItemRow(Object item, LinearLayout row, int index, final int pageIndex) {
        HomePageInfo.HomePageProgram.Grid.Product product = (HomePageInfo.HomePageProgram.Grid.Product) item;
        if (product == null) return;

        LinearLayout container = (LinearLayout) row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        SearchItemHolder holder = (SearchItemHolder) container.getTag();

        String imageUrl = product.series_cover_landscape_image_url;

        ImageLoader.loadImage(holder.icon, imageUrl);

        // Focus entries show focus_name over series_name and open through
        // ShowAllFocusClickListener instead of the item listener.
        if (dataType == 2) {
            holder.name.setText(product.focus_name);
            holder.category.setText(product.series_name);
            container.setOnClickListener(new ShowAllFocusClickListener(this, product));
        } else {
            // A use_series_title of 1 titles the cell with the series and makes the category label
            // open its category; it is hidden when the category name is empty. Otherwise the
            // synopsis becomes the title, the series name fills the category slot, and its click
            // handler is cleared.
            if (product.use_series_title == 1) {
                holder.name.setText(product.series_name);
                if (StringUtils2.isEmpty(product.series_category_name)) {
                    holder.category.setVisibility(View.GONE);
                } else {
                    holder.category.setVisibility(View.VISIBLE);
                    holder.category.setText(product.series_category_name);
                }
                holder.category.setOnClickListener(new CategoryClickListener(product));
            } else {
                holder.name.setText(product.synopsis);
                holder.category.setVisibility(View.VISIBLE);
                holder.category.setText(product.series_name);
                holder.category.setOnClickListener(null);
            }
            container.setOnClickListener(new ShowAllItemClickListener(this, product));
        }

        // Movies hide the episode count. For any other product, number is unboxed, so it must not
        // be null.
        if (product.is_movie == 1) {
            holder.number.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(EpisodeFormatter.formatEpisode(product.number.intValue()));
        }

        // free_time is passed as it is, unlike the category list, which converts its value first.
        PremiumBadge.bind(product.user_level, product.free_time, holder.vipIcon);

        if (StringUtils2.isEmpty(product.title)) {
            holder.productTag.setVisibility(View.GONE);
        } else {
            holder.productTag.setVisibility(View.VISIBLE);
            holder.productTag.setText(product.title);
            // The tag's background comes from the product's own colour string, parsed by
            // ColorParser.
            holder.productTag.setBackgroundColor(ColorParser.parseColor(product.title_background_color));
        }
        // Watch progress is only shown for list types 5 and 6
        if (gridType == 5 || gridType == 6) {
            // Zero or negative progress hides the bar. For example, watched_percent 40 shows it
            // with progress 40.
            if (product.watched_percent > 0) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(product.watched_percent);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }
}
