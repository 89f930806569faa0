/*
 * Holds a page result whose optional data wraps an optional stream of MDProduct entries keyed by
 * string, plus cdn, region and ispName strings.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.BasePageInfo
import java.util.HashMap

data class MDVideoPathInfo(
    val data: MDVideoData? = null
) : BasePageInfo() {

    data class MDVideoData(
        val stream: Stream? = null
    ) {

        data class Stream(
            val microDramaProducts: HashMap<String, MDProduct>? = null,
            val cdn: String? = null,
            val region: String? = null,
            val ispName: String? = null
        )
    }
}
