/*
 * One labeled row of tag chips. initView inflates a LinearLayout containing a name label, and
 * fillData sets that label from the static tags table indexed by the tag's id, then appends a
 * FlowLayout of rounded chips, one per named tag. A chip with a positive tag_id opens the tag
 * activity with its name, id and type. A tag_id of -1 opens the search activity with the name, and
 * any other id does nothing. getTagNameView exposes the label so the caller can equalize label
 * widths across rows.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.ValueUtils;

public class DemandTagView extends BaseViewW {
    private LinearLayout llTag;
    private TextView tvTagName;
    private Context mContext = BaseApplication.instance;

    public DemandTagView(Context context) {
        super(context);
    }

    public DemandTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Indexed by tag id: index 10 is the language title, 11 the subtitle title, and both 0 and 12
     * the general info label.
     */
    public static  int[] tags = {
            R.string.video_page_info_tag,

            R.string.video_tag_director,
            R.string.video_tag_producer,
            R.string.video_tag_scriptwriter,
            R.string.video_tag_actor,
            R.string.video_tag_cameo,
            R.string.video_tag_host,
            R.string.video_tag_guest,
            R.string.video_tag_original_work,
            R.string.video_tag_dubbing,

            R.string.vod_tag_language_title,
            R.string.vod_tag_subtitle_title,

            R.string.video_page_info_tag,
    };

    public static String getTagName(int id) {
        // Ids past the end of the table fall back to index 0; for example, id 20 gives the general
        // info label.
        int tagKey = id >= tags.length ? 0 : id;
        return ResourceUtils.getString(tags[tagKey]);
    }


    @Override
    public View initView() {
        llTag = (LinearLayout) ResourceUtils.inflate(R.layout.demand_tag_view);
        tvTagName = (TextView) llTag.findViewById(R.id.tv_tag_name);
        return llTag;
    }

    public TextView getTagNameView() {
        return tvTagName;
    }

    public void fillData(final DemandPageInfo.Data.Series.SeriesTag seriesTag) {
        // A null tag, id -1, an id outside the table or an empty tag list leaves the row with no
        // chips and an unset label.
        if (seriesTag == null || ValueUtils.toInt(seriesTag.id) == -1 || ValueUtils.toInt(seriesTag.id) >= tags.length
                || ListUtils2.isEmpty(seriesTag.tags))  {
            return;
        }

        tvTagName.setText(getTagName(ValueUtils.toInt(seriesTag.id)));
        // Captured for the click listeners, which pass it as the tag_type extra.
        String type = seriesTag.type;


        FlowLayout tagLayout = new FlowLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = ResourceUtils.getDimen(R.dimen.demand_actor_tag_margin_left);
        tagLayout.setLayoutParams(layoutParams);

        for(int i=0; i<seriesTag.tags.size(); i++) {
            final DemandPageInfo.Data.Series.Tag tag = seriesTag.tags.get(i);
            // Entries without a name get no chip.
            if (tag == null || StringUtils2.isEmpty(tag.name)) {
                continue;
            }

            TextView textView = (TextView) ResourceUtils.inflate(R.layout.demand_desc_text);
            textView.setText(tag.name);
            initCircleBackGround(textView);

            textView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Positive ids open the tag page and -1 searches by name; zero and other
                    // negative ids are ignored.
                    if (tag != null && tag.tag_id != null && tag.tag_id > 0) {
                        // open the tag page
                        Intent intent = new Intent(mContext, ActivityRegistry.INSTANCE.tagActivityClz);
                        intent.putExtra("tag_name", tag.name);
                        intent.putExtra("tag_id", tag.tag_id);
                        intent.putExtra("tag_type", type);
                        ResourceUtils.startActivity(intent);
                    } else if (tag != null && tag.tag_id != null && tag.tag_id == -1){
                        // run search with keyword
                        Intent intent = new Intent(mContext, ActivityRegistry.INSTANCE.searchTagActivityClz);
                        intent.putExtra("tag_name", tag.name);
                        ResourceUtils.startActivity(intent);
                    }
                }
            });
            tagLayout.addView(textView);
        }

        // Each call appends another FlowLayout, so calling fillData twice on one view gives two
        // chip rows.
        llTag.addView(tagLayout);
    }

    /**
     * Gives a chip its padding and a rounded background. The fill and the 1 px stroke share one
     * color, so the border does not show as a separate outline.
     */
    private void initCircleBackGround(TextView view) {
        view.setPadding(ResourceUtils.getDimen(R.dimen.demand_actor_tag_padding_hor), ResourceUtils.getDimen(R.dimen.demand_actor_tag_padding_ver),
                ResourceUtils.getDimen(R.dimen.demand_actor_tag_padding_hor), ResourceUtils.getDimen(R.dimen.demand_actor_tag_padding_ver));

        int radius = ResourceUtils.getDimen(R.dimen.demand_actor_tag_radius);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setColor(0xff333333);
        drawable.setStroke(1,0xff333333);
        drawable.setCornerRadius(radius);
        view.setBackgroundDrawable(drawable);
    }
}
