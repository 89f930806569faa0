/*
 * Holds one series record as a plain value type with no behaviour. Every field is nullable and
 * defaults to null, so callers may pass any subset of values by name.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * As a data class, equals, hashCode, toString and copy cover all twenty-nine properties. The types
 * are mixed: product_total is a String while released_product_total is an Int, and offline_time is
 * a String while the other times are Long.
 */
data class Series(
    val allow_telstb: String? = null,
    val allow_tv: String? = null,
    val category_cover_image_url: String? = null,
    val category_id: String? = null,
    val category_name: String? = null,
    val cover_image_url: String? = null,
    val cover_landscape_image_url: String? = null,
    val cover_portrait_image_url: String? = null,
    val cp_name: String? = null,
    val description: String? = null,
    val free_time: Long? = null,
    val is_free_premium_time: Int? = null,
    val is_movie: Int? = null,
    val label: String? = null,
    val name: String? = null,
    val number: Int? = null,
    val offline_time: String? = null,
    val poster_logo_url: String? = null,
    val premium_time: Long? = null,
    val product_free_time: Long? = null,
    val product_id: String? = null,
    val product_image_url: String? = null,
    val product_total: String? = null,
    val released_product_total: Int? = null,
    val series_id: String? = null,
    val series_image_url: String? = null,
    val source_flag: String? = null,
    val synopsis: String? = null,
    val user_level: Int? = null
)
