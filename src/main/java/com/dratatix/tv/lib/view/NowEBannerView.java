/*
 * Inflates a banner layout with two optional logo images and two background views. The backgrounds
 * are coloured from hex strings: bg_start gets a solid start colour and bg_end a gradient from the
 * start colour to the end colour. Each constructor sets the default colours before initView,
 * because initView applies them at once through changeBgColor. Callers may replace the colours
 * with setBgColor and the logos with setImage at any time.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gallelio.pad.R;

import unnamed.ColorParser;
import unnamed.ImageLoader;
import unnamed.StringUtils2;

public class NowEBannerView extends RelativeLayout {
    private String startColor,endColor;
    private ImageView iv_cp_logo,iv_conner_logo;
    private View bg_start,bg_end;

    public NowEBannerView(Context context) {
        super(context);
        // Must be assigned before initView, since changeBgColor parses these strings during
        // inflation.
        startColor = "#33058D";
        endColor = "#1f0359";
        initView(context);
    }

    public NowEBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = "#33058D";
        endColor = "#1f0359";
        initView(context);
    }

    public NowEBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = "#33058D";
        endColor = "#1f0359";
        initView(context);
    }

    private void initView(Context context){
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.nowe_banner,this,true);
        iv_cp_logo = findViewById(R.id.iv_cp_logo);
        iv_conner_logo = findViewById(R.id.iv_conner_logo);
        bg_start = findViewById(R.id.bg_start); //后期动态赋值,屏蔽了xml中的静态赋值
        bg_end = findViewById(R.id.bg_end); //后期动态赋值,屏蔽了xml中的静态赋值
        changeBgColor();
    }

    /**
     * Colours go through ColorParser.parseColor, and a failure is caught in changeBgColor. If only
     * endColor fails, bg_start already shows the new start colour while the gradient keeps its old
     * colours.
     */
    public void setBgColor(String startColor, String endColor){
        this.startColor = startColor;
        this.endColor = endColor;
        changeBgColor();
    }

    public void setImage(String cpUrl,String connerUrl){
        // An empty URL hides the logo instead of loading it.
        if (StringUtils2.isEmpty(cpUrl)){
            iv_cp_logo.setVisibility(GONE);
        }else{
            iv_cp_logo.setVisibility(VISIBLE);
            ImageLoader.display(iv_cp_logo, cpUrl);
        }
        if (StringUtils2.isEmpty(connerUrl)){
            iv_conner_logo.setVisibility(GONE);
        }else{
            iv_conner_logo.setVisibility(VISIBLE);
            ImageLoader.display(iv_conner_logo, connerUrl);
        }
    }


    private void changeBgColor(){
        try{
            bg_start.setBackgroundColor(ColorParser.parseColor(startColor));
            // bg_end's background must be a GradientDrawable, or the cast throws and the catch
            // below skips the gradient. mutate() gives this view its own drawable state, so
            // changing colours does not affect other views sharing the same resource drawable.
            GradientDrawable gradientDrawable = (GradientDrawable)bg_end.getBackground().mutate();
            // The gradient starts with the same colour as bg_start, so the two backgrounds meet
            // without a visible seam.
            gradientDrawable.setColors(new int[]{ColorParser.parseColor(startColor), ColorParser.parseColor(endColor)});
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
