/*
 * Load-more footer that wraps the R.layout.viu_recycler_footer view at full width. Its
 * setVisibility override shows or hides only that inner view, while the FooterView frame itself
 * keeps its own visibility.
 */
package com.dratatix.tv.lib.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class FooterView extends FrameLayout {

	private View footer ;
	public FooterView() {
		// Takes the application-wide context, so a footer can be built without a Context argument.
		this(BaseApplication.instance);
	}

	public FooterView(Context context) {
		super(context);
		init();
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);

		footer = ResourceUtils.inflate(R.layout.viu_recycler_footer);
		addView(footer);

		// The cast holds because addView converts or creates the child's params as FrameLayout
		// params; width is changed in place on the object the child holds.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) footer.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void setVisibility(int visibility) {
		footer.setVisibility(visibility);
	}
}
