/*
 * Wraps optional home page content in data, a list of banners plus two grid lists.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo

data class HomePageInfo(
    val data: HomeData? = null
) : BasePageInfo() {
    /**
     * grid and grid_plugins share the Grid element type.
     */
    data class HomeData(
        val banner: List<Banner>? = null,
        val grid: List<Grid>? = null,
        val grid_plugins: List<Grid>? = null,
    )
}
