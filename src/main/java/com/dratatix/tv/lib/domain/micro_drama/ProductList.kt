/*
 * Page response whose optional data pairs one SeriesInfo with a nullable list of ProductInfo
 * entries.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo

data class ProductList(
    val data: ProductListData? = null
) : BasePageInfo() {
    data class ProductListData(
        val series: SeriesInfo? = null,
        val product: List<ProductInfo>? = null
    )
}
