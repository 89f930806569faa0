/*
 * Shows a notice with a content text and confirm and cancel buttons, inflated from a layout into
 * this FrameLayout. Both button clicks go to one optional listener. Every constructor runs init,
 * so the text views exist before setContent or setConformBtnText is used, and clicks made while no
 * listener is set do nothing.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceUtils;
import util.ViewUtil;

import res.LayoutIds;
import res.ResIds;

public class ParentalLockNotifyView extends FrameLayout {
	private OnBtnClickListener mOnBtnClickListener;

	private TextView tvContent;
	private TextView tvConformBtn;

	public ParentalLockNotifyView(Context context) {
		super(context);
		init();
	}

	public ParentalLockNotifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ParentalLockNotifyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setContent(String content) {
		tvContent.setText(content);
	}

	public void setConformBtnText(String conform) {
		tvConformBtn.setText(conform);
	}

	/**
	 * The null check lets the view be shown and clicked before a listener is attached.
	 */
	private void conformClick() {
		if (mOnBtnClickListener != null) {
			mOnBtnClickListener.onConformBtnClick();
		}
	}

	public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
		this.mOnBtnClickListener = mOnBtnClickListener;
	}

	/**
	 * Inflates with the context from ResourceUtils rather than the constructor's context and
	 * attaches the layout to this view. The layout must contain all three ids, or the click setup
	 * below fails on a null view.
	 */
	private void init() {
		View.inflate(ResourceUtils.getContext(), LayoutIds.parental_lock_notify_view, this);
		tvContent = ViewUtil.findView(this, ResIds.tv_content);
		tvConformBtn = ViewUtil.findView(this, ResIds.tv_conform_btn);
		// The cancel button is kept only as a local because nothing but its click handler needs it
		// after setup.
		TextView cancelBtn = ViewUtil.findView(this, ResIds.tv_cancel_btn);
		tvConformBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				conformClick();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnBtnClickListener != null) {
					mOnBtnClickListener.onCancelBtnClick();
				}
			}
		});
	}

	public interface OnBtnClickListener {
		void onCancelBtnClick();

		void onConformBtnClick();
	}
}
