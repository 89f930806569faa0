/*
 * Shows one number inside a square cell, with an optional VIP badge, as a self-inflating
 * FrameLayout. Every constructor inflates the same layout and caches the container, number text
 * and badge. Callers then style the cell through the setters.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class DemandSquareNumView extends FrameLayout {
    private ViewGroup mLayoutContainer;
    private TextView tvNum;
    //权益type
    private ImageView vVip;

    public DemandSquareNumView(Context context) {
        super(context);
        init();
    }

    public DemandSquareNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandSquareNumView(Context context, AttributeSet attrs, int defStyledAttr) {
        super(context, attrs, defStyledAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout as this view's child, so the
        // lookups below search inside it.
        View view = View.inflate(getContext(), R.layout.demand_square, this);
        mLayoutContainer = view.findViewById(R.id.layout_container);
        tvNum = view.findViewById(R.id.tv_num);
        vVip = view.findViewById(R.id.v_vip);
    }

    public void setNumText(int num) {
        tvNum.setText(String.valueOf(num));
    }

    public void setNumTextSize(int sp) {
        // The value is applied as raw pixels, not scaled sp.
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
    }

    public void setSquareLength(int squareLength) {
        // Edits the container's existing params in place, so the layout must already have given it
        // params.
        ViewGroup.LayoutParams params = mLayoutContainer.getLayoutParams();
        params.width = squareLength;
        params.height = squareLength;
    }

    public void setNumColorWhite(){
        tvNum.setTextColor(0xffffffff);
    }

    public void setNumColorYellow(){
        tvNum.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
    }

    public void setEnableTrue() {
        // Full opacity and clickable restore the normal look after setEnabledFalse; neither method
        // calls View.setEnabled.
        setAlpha(1);
        setClickable(true);
    }

    public void setEnabledFalse() {
        setAlpha(0.3f);
        setClickable(false);
    }

    public void setVipIconVisible() {
        vVip.setVisibility(View.VISIBLE);
    }
    public void setVipIconGone() {
        vVip.setVisibility(View.GONE);
    }
    public void refreshVipIcon(int vipIconId) {
    }

    public DemandSquareNumView() {
        // Builds the view against the application instance instead of an activity context.
        this(BaseApplication.instance);
    }

    public ImageView getVipIcon() {
        return vVip;
    }
}
