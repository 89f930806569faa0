/*
 * Binds tag-page products into a grid where each row shows the portrait cover, the name and a
 * premium badge, and a tap opens the product's page and records the click. The list object is
 * passed in once and kept, so the owning view changes rows by mutating that same list and then
 * calling notifyDataSetChanged. Tag id and name are set separately through setTagMetaData and are
 * read only when a row is tapped.
 */
package com.dratatix.tv.lib.view.auto.tag;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.domain.TagPageInfo;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.ResourceUtils;
import unnamed.ThumbnailClickTracker;
import unnamed.ValueUtils;

/*package*/ class TagMovieAdapter extends RecyclerView.Adapter<TagMovieAdapter.ViewHolder> {
    private List<TagPageInfo.Data.TagProduct> dataList;
    private String tagId;
    private String tagName;

    public TagMovieAdapter(List<TagPageInfo.Data.TagProduct> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before any data exists.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ResourceUtils.inflate(R.layout.tag_movie_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TagPageInfo.Data.TagProduct movie = dataList.get(position);
        ImageLoader.load(holder.ivIcon, movie.cover_portrait_image_url);

        holder.tvTitle.setText(movie.name);
        // The badge state combines two parsed values: the user level and the free time.
        PremiumBadge.setVipBadge(ValueUtils.parseUserLevel(movie.user_level),
                ValueUtils.parseFreeTime(movie.free_time), holder.ivVipOnly);

        // The listener captures this row's product. Rebinding a recycled holder installs a new
        // listener, so a tap always uses the product currently shown.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.instance,
                        ActivityRegistry.INSTANCE.demandActivityClz);
                intent.putExtra("product_id", movie.product_id);
                intent.putExtra("video_referrer", "\u6a19\u7c3d");
                ResourceUtils.startActivity(intent);

                // Tag id and name are read at click time, so a later setTagMetaData also applies
                // to rows that were already bound. If setTagMetaData was never called, both are
                // null.
                ThumbnailClickTracker.trackTagClick(movie, movie.cover_portrait_image_url,
                        getTagId(TagMovieAdapter.this),
                        getTagName(TagMovieAdapter.this));
            }
        });
    }


    public void setTagMetaData(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    /**
     * Static accessor that takes the adapter explicitly. The click listener calls it with
     * TagMovieAdapter.this.
     */
    public static String getTagId(TagMovieAdapter adapter) {
        return adapter.tagId;
    }

    public static String getTagName(TagMovieAdapter adapter) {
        return adapter.tagName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View v;

        ImageView ivIcon;
        TextView tvTitle;
        public ImageView ivVipOnly;

        public ViewHolder(View view) {
            super(view);
            v = view;
            ivIcon = (ImageView)view.findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivVipOnly = view.findViewById(R.id.iv_vip_only);

            // The title size comes in pixels from TagSizeUtil, chosen by device type. It is set
            // once when the holder is created, not on each bind.
            int titleTextSize = TagSizeUtil.getTagTitleTextSize();
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        }
    }
}
