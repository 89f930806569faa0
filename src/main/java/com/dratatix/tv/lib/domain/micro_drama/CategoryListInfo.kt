/*
 * Wraps a paged category list in BasePageInfo; data and its list both default to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo

data class CategoryListInfo(
    val data: CategoryData? = null
) : BasePageInfo() {
    data class CategoryData(
        val category: List<Category>? = null
    )
}
