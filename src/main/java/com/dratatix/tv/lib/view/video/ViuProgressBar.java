/*
 * Indeterminate ProgressBar whose spinner gradient can be recolored at runtime. initColor installs
 * a mutated copy of the viu_progress drawable and applies the white gradient. Each color setter
 * walks that drawable: LayerDrawable, then the layer with id progress, its RotateDrawable, and the
 * inner GradientDrawable. It replaces the gradient with three stops of one RGB value at rising
 * alpha 0x66, 0xbb and 0xee. The casts hold only while the drawable resource keeps that layer
 * structure.
 */
package com.dratatix.tv.lib.view.video;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gallelio.pad.R;

import unnamed.ColorParser;

public class ViuProgressBar extends ProgressBar {
    public ViuProgressBar(Context context) {
        super(context);
        initColor();
    }

    public ViuProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }

    public ViuProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColor();
    }

    private void initColor() {
        // mutate gives this bar its own drawable state, so recoloring one instance does not change
        // other bars loaded from the same resource.
        setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.viu_progress, getContext().getTheme()).mutate());
        // White is the starting gradient, the same one VideoLoading.reSet restores.
        setColorWhite();
    }

    public void setColorOrange() {
        GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable)
                ((LayerDrawable) getIndeterminateDrawable()).findDrawableByLayerId(
                        R.id.progress)).getDrawable();
        // Stops use base RGB 383838 at the three alpha levels.
        gradientDrawable.setColors(new int[]{
                ColorParser.parseColor("#66383838"),
                ColorParser.parseColor("#bb383838"),
                ColorParser.parseColor("#ee383838")
        });
    }

    public void setColorRed() {
        GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable)
                ((LayerDrawable) getIndeterminateDrawable()).findDrawableByLayerId(
                        R.id.progress)).getDrawable();
        // Stops use base RGB ffbf00 at the three alpha levels.
        gradientDrawable.setColors(new int[]{
                ColorParser.parseColor("#66ffbf00"),
                ColorParser.parseColor("#bbffbf00"),
                ColorParser.parseColor("#eeffbf00")
        });
    }

    public void setColorWhite() {
        GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable)
                ((LayerDrawable) getIndeterminateDrawable()).findDrawableByLayerId(
                        R.id.progress)).getDrawable();
        // Stops use base RGB ffffff at the three alpha levels.
        gradientDrawable.setColors(new int[]{
                ColorParser.parseColor("#66ffffff"),
                ColorParser.parseColor("#bbffffff"),
                ColorParser.parseColor("#eeffffff")
        });
    }

    public void setColorYellow() {
        GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable)
                ((LayerDrawable) getIndeterminateDrawable()).findDrawableByLayerId(
                        R.id.progress)).getDrawable();
        // Stops use base RGB 959595 at the three alpha levels.
        gradientDrawable.setColors(new int[]{
                ColorParser.parseColor("#66959595"),
                ColorParser.parseColor("#bb959595"),
                ColorParser.parseColor("#ee959595")
        });
    }
}
