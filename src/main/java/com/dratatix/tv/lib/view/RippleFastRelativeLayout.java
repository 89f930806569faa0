/*
 * Draws a solid-colour background with the two corners on one side rounded to half the view's
 * height, giving a half-pill shape. Both the colour and the rounded side come from XML attributes.
 * The background is a StateListDrawable with a single catch-all state that holds one
 * GradientDrawable. On every onDraw the corner radii are recomputed from the current height, so
 * the shape follows size changes.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.StyleableAttrs;

//显示圆角背景的相对布局
public class RippleFastRelativeLayout extends RelativeLayout {
    private GradientDrawable noGd = new GradientDrawable();
    private StateListDrawable selector = new StateListDrawable();
    private int bgColor = 0;
    private int radius;
    //默认是否显示左边的圆角,true为显示左圆角
    private boolean isRadiusLeft = true;
    public RippleFastRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleFastRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RippleFastRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyles(context,attrs,defStyleAttr);
        initType();
    }
    private void initStyles(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.rippleStyleable,defStyleAttr,0);

        // Defaults to 0, which is fully transparent, when the attribute is absent.
        bgColor = ta.getColor(0,0);
        isRadiusLeft = ta.getBoolean(1,true);
        ta.recycle();
    }

    private void initType(){
        noGd.setColor(bgColor);
        // An empty state set matches every view state, so noGd is always the drawable shown.
        selector.addState(new int[]{},noGd);
        setBackgroundDrawable(selector);
    }

    private void setNoState(){
        // For example, a height of 80 px gives a radius of 40, so the rounded side forms a full
        // semicircle.
        radius = getHeight()/2;
        if (isRadiusLeft){
            setRadius(noGd,radius,radius,0,0);
        }else{
            setRadius(noGd,0,0,radius,radius);
        }
    }
    private void setRadius(GradientDrawable gradientDrawable, int leftTop, int leftBottom, int rightBottom, int rightTop){
        // setCornerRadii takes eight values as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, which is why the arguments are reordered here.
        gradientDrawable.setCornerRadii(new float[]{leftTop,leftTop,rightTop,rightTop,
                rightBottom,rightBottom,leftBottom,leftBottom});
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // View.draw paints the background before onDraw runs, so radii updated here take effect on
        // a later draw.
        setNoState();
    }
}
