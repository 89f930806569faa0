/*
 * Fills a RecyclerView with portrait cards, one per tag product in the list given to the
 * constructor. onCreateViewHolder inflates the card layout, the ViewHolder looks up its child
 * views once and sizes the title, and onBindViewHolder writes the image, title, VIP badge,
 * category and episode count into those views. Tapping a card starts the configured series detail
 * activity with the product id and a referrer extra.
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

import java.util.List;

import config.AppConfig;

import util.StringUtil;
import unnamed.ResourceUtils;
import util.UserUtil;

import image.MediaType;

import loader.ImageLoader;

import vip.VipUtil;

import common.NumberFormatter;

import res.ResIds;
import res.LayoutIds;

class PhoneTagSeriesPortraitAdapter extends RecyclerView.Adapter<PhoneTagSeriesPortraitAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next bind; it
     * may be null, which getItemCount treats as an empty list.
     */
    private List<TagPageInfo.Data.TagProduct> dataList;

    PhoneTagSeriesPortraitAdapter(List<TagPageInfo.Data.TagProduct> data) {
        dataList = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int i) {
        // Final so that the click listener created below can capture this item.
        final TagPageInfo.Data.TagProduct movie= dataList.get(i);
        ImageLoader.display(vh.ivIcon, movie.series_image_url, MediaType.MediaKind.MOVIE, movie.vuclip_series_image);

        vh.tvTitle.setText(movie.name);

        VipUtil.setVipFlag(UserUtil.parseUserLevel(movie.user_level), UserUtil.parseFreeTime(movie.free_time), vh.ivVipOnly);


        // Set program category
        vh.tvProgramCate.setText(movie.category_name);
        // Visibility is set on every bind because holders are recycled; without resetting it, a
        // card with no category could keep showing a category from an earlier item.
        vh.tvProgramCate.setVisibility(
                StringUtil.isEmpty(movie.category_name) ? View.GONE : View.VISIBLE
        );

        //Set program count
        if(movie.product_number != null && movie.product_total != null && movie.released_product_total != null){
            if (movie.released_product_total.equals(movie.product_total)){
                vh.tvProgramCount.setText(NumberFormatter.formatTotalCount(movie.product_total.intValue()));
            } else {
                vh.tvProgramCount.setText(NumberFormatter.formatProductCount(movie.product_number.intValue()));
            }
        }else if (movie.product_number != null){
            vh.tvProgramCount.setText(NumberFormatter.formatProductCount(movie.product_number.intValue()));
        }else {
            // Cleared explicitly so that a recycled holder does not keep the previous item's
            // count.
            vh.tvProgramCount.setText("");
        }

        vh.v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResourceUtils.getContext(),
                        AppConfig.INSTANCE.seriesDetailActivity);
                intent.putExtra("product_id", movie.product_id);
                intent.putExtra("video_referrer", "\u6a19\u7c3d");
                ResourceUtils.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ResourceUtils.inflate(LayoutIds.TAG_SERIES_PORTRAIT_ITEM);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View v;
        ImageView ivIcon;
        TextView tvTitle;
        public ImageView ivVipOnly;
        public TextView tvProgramCate;
        public TextView tvProgramCount;

        ViewHolder(View view) {
            super(view);
            v = view;
            ivIcon = view.findViewById(ResIds.ICON);
            tvTitle = view.findViewById(ResIds.TITLE);
            ivVipOnly = view.findViewById(ResIds.VIP_ONLY);
            tvProgramCate = view.findViewById(ResIds.PROGRAM_CATE);
            tvProgramCount = view.findViewById(ResIds.PROGRAM_COUNT);

            // The size from TagSizeUtil is applied in pixels, once per holder rather than on every
            // bind.
            int tagTitleTextSize = TagSizeUtil.getTagTitleTextSize();
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTitleTextSize);
        }
    }
}
