/*
 * Pairs a category id with its series count; both may be null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class CategorySeriesTotal(
    val category_id: String? = null,
    val series_total: Int? = null
)
