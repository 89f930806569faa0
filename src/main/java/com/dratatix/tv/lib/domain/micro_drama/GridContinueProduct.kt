/*
 * Holds one continue-watching entry that joins a product's image and number with its series,
 * category, user level and playback times.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * Every field defaults to null, so it can be built with no arguments; only time_duration is var
 * and can change later.
 */
data class GridContinueProduct(
    val product_id: String? = null,
    val product_image_url: String? = null,
    val product_number: Int? = null,
    val series_category_id: String? = null,
    val series_category_name: String? = null,
    val series_cover_image_url : String? = null,
    val series_id: String? = null,
    val series_image_url: String? = null,
    val series_name: String? = null,
    val user_level: Int? = null,
    val timestamp : Long? = null,
    val play_time: Long? = null,
    var time_duration: Long? = null,
)
