/*
 * Holds descriptive values for one series in an immutable data class. Every property is nullable
 * and defaults to null, so an instance can be built from any subset of values, including none.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * The Int fields are Int? rather than Int, so a missing count or flag reads as null rather than
 * zero, and readers must handle both.
 */
data class SeriesInfo(
    val series_id: String? = null,
    val name: String? = null,
    val content_advisory: String? = null,
    val description: String? = null,
    val released_product_total: Int? = null,
    val md_free_until_n: Int? = null,
    val md_ad_unlock_until_n: Int? = null,
    val cp_name: String? = null,
    val cp_logo_url: String? = null,
    val ott_cate: String? = null,
    val series_language: String? = null,
    val category_name: String? = null,
    val category_id: String? = null,
    val is_watermark: Int? = null,
    val watermark_position: String? = null,
    val watermark_url: String? = null,
    val content_type: String? = null,
    val cover_portrait_image_url: String? = null,
)
