/*
 * Nested response model in which ProductIdAllInfo holds optional data, whose optional product list
 * carries ProductIdInfo entries, and every field defaults to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo

data class ProductIdAllInfo(
    val data: ProductIdAllData? = null
) : BasePageInfo() {
    data class ProductIdAllData(
        val product: List<ProductIdInfo>? = null
    ) {
        /**
         * Each entry pairs a product_id with series_id, area_id, language_flag_id and number, and
         * any of them may be absent.
         */
        data class ProductIdInfo(
            val area_id: Int? = null,
            val language_flag_id: Int? = null,
            val product_id: String? = null,
            val series_id: String? = null,
            val number: Int? = null,
        )
    }
}
