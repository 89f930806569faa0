/*
 * Carries a grid model type and a nullable list of continue-watching products.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class MDContinueWatchInfo(
    val grid_model_type: String? = null,
    val micro_drama: List<GridContinueProduct>? = null, // 微短剧
) : BaseNotDefaultInfo()
