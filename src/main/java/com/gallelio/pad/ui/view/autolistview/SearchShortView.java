/*
 * Fills one cell of the short-drama search grid from a micro-drama result: portrait cover, name,
 * category, released episode total and premium badge. It then wires the cell to open that drama at
 * its overall position. A null result leaves the cell untouched.
 */
package com.gallelio.pad.ui.view.autolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.SearchContentResult;

import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.MicroDramaClickListener;
import unnamed.ShortsResultGrid;
import unnamed.ValueUtils;
import unnamed.ViewHolder;

public class SearchShortView extends ShortsResultGrid {

    public SearchShortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindRow(Object item, LinearLayout row, int index, int pageIndex) {
        SearchContentResult.Data.MicroDrama drama = (SearchContentResult.Data.MicroDrama) item;
        if (drama == null) return;

        View container = row.getChildAt(index);
        container.setVisibility(View.VISIBLE);
        ViewHolder holder = (ViewHolder) container.getTag();

        ImageLoader.loadImage(holder.icon, drama.cover_portrait_image_url);
        holder.title.setText(drama.name);
        holder.subtitle.setText(drama.category_name);
        // released_product_total may be absent; the formatter counts it as zero.
        holder.detail.setText(EpisodeFormatter.formatTotalEpisodes(drama.released_product_total));

        // The level and free time are converted to int and long for the badge, which is drawn on
        // holder.thumbnail.
        PremiumBadge.bind(ValueUtils.toInt(drama.user_level), ValueUtils.toLong(drama.free_time), holder.thumbnail);

        // Six cells per page are assumed here. For example, pageIndex 2 and index 5 give position
        // 17. The listener goes on holder.container, not on the row child.
        int actualPosition = pageIndex * 6 + index;
        holder.container.setOnClickListener(new MicroDramaClickListener(drama, actualPosition));
    }
}
