/*
 * Receives a tapped recommendation and its adapter position at click time.
 */
package com.dratatix.tv.lib.view.autonext

import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo

    interface OnItemClickListener {
    fun onRecommendationClick(item: AutoRecommendationInfo, position: Int)
}
