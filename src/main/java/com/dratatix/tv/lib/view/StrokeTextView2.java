/*
 * Draws its text with a black outline behind the normal fill. It does this by running the
 * inherited text drawing twice on each frame, with different paint settings each time.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.BaseTextView;

public class StrokeTextView2 extends BaseTextView {
	
	/**
	 * Divides the text size to get the outline width.
	 */
	private static final int STROKE_PERCENT_OF_TEXT_SIZE = 7;

	public StrokeTextView2(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public StrokeTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrokeTextView2(Context context) {
		super(context);
	}

	// Draws the text twice: first a black outline, then the fill in the original color.
	@Override
	public void onDraw(Canvas canvas) {
		int currentTextColor = getCurrentTextColor();
		int backgroundColor = Color.argb(30, 0, 0, 0);
		getPaint().setStyle(Paint.Style.STROKE);
		setTextColor(Color.parseColor("#000000"));
		getPaint().setStrokeWidth(8f);
		float textSizePixels = getTextSize();
		if (textSizePixels > 0) {
			// The outline width scales with the text size: a 42 px text size gives 42 / 7 = 6 px.
			// The fixed 8 px width remains only when the size is not positive.
			getPaint().setStrokeWidth(textSizePixels / STROKE_PERCENT_OF_TEXT_SIZE);
		}
		super.onDraw(canvas);

		// The fill pass is drawn second, so it covers the inner half of the stroke and only the
		// outer edge of the outline stays visible.
		getPaint().setStyle(Paint.Style.FILL);
		getPaint().setFakeBoldText(false);
		setTextColor(currentTextColor);
		super.onDraw(canvas);
	}
}
