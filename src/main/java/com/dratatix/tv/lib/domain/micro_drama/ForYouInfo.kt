/*
 * Holds a list of product details with a hash string and total count, all nullable.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class ForYouInfo(
    val hash: String? = null,
    val total: Int? = null,
    val product_detail: List<ProductDetail>? = null
)
