/*
 * Carries a page of series plus per-category series totals, both optional lists inside an optional
 * data wrapper under BasePageInfo.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo

data class CategoryProductInfo(
    val data: CategoryProductData? = null
) : BasePageInfo() {
    data class CategoryProductData(
        val category_series_total: List<CategorySeriesTotal>? = null,
        val series: List<Series>? = null
    )
}
