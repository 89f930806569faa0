/*
 * Phone adapter that binds tag-page products into tag_series_item_phone rows. It reads directly
 * from the list reference passed in, which PhoneTagSeriesView changes before calling
 * notifyDataSetChanged. Binding sets the title, optional category, episode text, the cover chosen
 * by is_movie, and the premium badge. A tap starts the activity registered as demandActivityClz
 * with the product id and a tag referrer, then logs the click with the stored tag id and name.
 */
package com.dratatix.tv.lib.view.auto.tag;

import android.content.Intent;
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
import unnamed.EpisodeFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.ThumbnailClickTracker;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.ValueUtils;

class PhoneTagSeriesAdapter extends RecyclerView.Adapter<PhoneTagSeriesAdapter.ViewHolder> {


    /**
     * Not copied: this is the owner's list, and a null list gives zero items.
     */
    private List<TagPageInfo.Data.TagProduct> dataList;

    /**
     * The click listener reads these when it fires, so the latest setTagMetaData values are
     * reported; they are null before the first call.
     */
    private String tagId, tagName;

    public PhoneTagSeriesAdapter(List<TagPageInfo.Data.TagProduct> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TagPageInfo.Data.TagProduct series = dataList.get(position);

        holder.tvTitle.setText(series.name);

        // Visibility is set in both branches because a recycled holder may carry the previous
        // row's state.
        if (StringUtils2.isEmpty(series.category_name)) {
            holder.tvCategory.setVisibility(View.GONE);
        } else {
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.tvCategory.setText(series.category_name);
        }

        // With all three counts set, a fully released series shows its total; otherwise it shows
        // the episode count. When product_number is null, the text is cleared.
        if (series.product_number != null && series.product_total != null && series.released_product_total != null) {
            if (series.released_product_total.equals(series.product_total)) {
                holder.tvNum.setText(EpisodeFormatter.formatTotal(series.product_total));
            } else {
                holder.tvNum.setText(EpisodeFormatter.formatCount(series.product_number));
            }
        } else if (series.product_number != null){
            holder.tvNum.setText(EpisodeFormatter.formatCount(series.product_number));
        } else {
            holder.tvNum.setText("");
        }

        String imageUrl;
        // A value of 1 after ValueUtils.toInt marks a movie: no episode text and the portrait
        // cover. Otherwise the landscape cover is loaded and the episode text is shown again.
        if (ValueUtils.toInt(series.is_movie) == 1) {
            //是電影（類似只有一集）
            holder.tvNum.setVisibility(View.GONE);
            imageUrl = series.cover_portrait_image_url;

        } else {
            imageUrl = series.cover_landscape_image_url;
            holder.tvNum.setVisibility(View.VISIBLE);
        }
        ImageLoader.load(holder.ivImage, imageUrl);

        // The badge state comes from the product's user_level and free_time, both converted
        // through ValueUtils.
        PremiumBadge.show(ValueUtils.toInt(series.user_level), ValueUtils.toLong(series.free_time), holder.ivVipOnly);

        // Final copy so the anonymous listener can capture the URL picked above.
        final String thumbUrl = imageUrl;
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                intent.putExtra("product_id", series.product_id);
                intent.putExtra("video_referrer", "標籤");
                ResourceUtils.startActivity(intent);

                ThumbnailClickTracker.trackTagClick(series, thumbUrl, tagId, tagName);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent argument is not passed to the inflate call; the holder does the sizing.
        View view = ResourceUtils.inflate(R.layout.tag_series_item_phone);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // View文件夾下的每个条目的view
        public View v;
        public ImageView ivImage;
        public TextView tvTitle;
        public TextView tvCategory;
        public TextView tvNum;
        public ImageView ivVipOnly;

        public ViewHolder(View view) {
            super(view);
            this.v = view;
            // 拿到条目中的ImageView
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            // 拿到条目中的TextView
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvCategory = v.findViewById(R.id.tv_category);
            tvNum = v.findViewById(R.id.tv_number);
            ivVipOnly = v.findViewById(R.id.iv_vip_only);

            ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();

            // The image takes half of what is left after three margins, at 16:9. On a 1080px
            // screen with a 16px margin: (1080 − 48) / 2 = 516px wide, and 516 × 9 / 16 = 290px
            // high after integer division.
            int width = (BaseApplication.getScreenSize()[0] - ResourceUtils.getDimensionPx(R.dimen.phone_grid_margin) * 3) / 2;
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
        }
    }

    public void setTagMetaData(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
