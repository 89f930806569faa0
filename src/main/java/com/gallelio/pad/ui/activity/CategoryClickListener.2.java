package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

/**
 * Opens the category screen for the product captured at bind time; a new instance per bind keeps
 * recycled rows current.
 */
public final class CategoryClickListener implements View.OnClickListener {
	public final HomePageInfo.HomePageProgram.Grid.Product product;

	public CategoryClickListener(HomePageInfo.HomePageProgram.Grid.Product product) {
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(BaseApplication.instance, CategoryActivity.class);
		intent.putExtra("tag_category_id", product.series_category_id);
		ResourceUtils.startActivity(intent);
	}

}
