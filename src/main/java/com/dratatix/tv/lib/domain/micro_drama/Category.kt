/*
 * Describes one category record with a nested ad and filter list; every field can be null.
 */
package com.dratatix.tv.lib.domain.micro_drama

import com.dratatix.tv.lib.domain.ad.AdInfo

/**
 * Every property defaults to null, so a Category can be built from any subset of its fields. The
 * data class equals and copy cover all twenty-five properties. Int-typed fields such as has_child
 * or parent_id stay null rather than zero when no value is given.
 */
data class Category(
    val allow_filter: Int? = null,
    val allow_filter_year: Int? = null,
    val background_color: String? = null,
    val background_color2: String? = null,
    val banner2_image_uri: String? = null,
    val banner_image_uri: String? = null,
    val category_ad: AdInfo? = null,
    val category_id: String? = null,
    val filter: List<Filter>? = null,
    val has_banner_image: Int? = null,
    val has_child: Int? = null,
    val is_mixed: Int? = null,
    val is_movie: Int? = null,
    val meta_description: String? = null,
    val meta_keyword: String? = null,
    val name: String? = null,
    val os: String? = null,
    val ott_cate: String? = null,
    val out_of_page_ad: String? = null,
    val page_title: String? = null,
    val parent_id: Int? = null,
    val sequence_number: Int? = null,
    val static_ad: String? = null,
    val web_category_description: String? = null,
    val ymal_switch: Int? = null
)
