/*
 * Click handler that opens CategoryActivity for the series category of the product it was built
 * with, passing that id under the "tag_category_id" extra.
 */
package com.gallelio.pad.v2.presentation.home;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.CategoryActivity;

import unnamed.ResourceUtils;
import unnamed.BaseApplication;

public final class CategoryClickListener implements View.OnClickListener {

    public final HomePageInfo.HomePageProgram.Grid.Product clickedProduct;

    /**
     * Only the reference is kept, so the click reads series_category_id as it is at click time.
     */
    public CategoryClickListener(HomePageInfo.HomePageProgram.Grid.Product product) {
        clickedProduct = product;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(BaseApplication.instance, CategoryActivity.class);
        intent.putExtra("tag_category_id", clickedProduct.series_category_id);
        ResourceUtils.startActivity(intent);
    }
}
