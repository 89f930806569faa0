/*
 * Flat model of one product holding ids, share and image URLs, subtitles, ad material, rating and
 * content-warning text, and lock flags, with every field nullable and defaulting to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * The parental lock fields and user_level are Int rather than Boolean, and total_item_count is a
 * String while number is an Int, so callers must convert and null-check them.
 */
data class ProductInfo(
    val ccs_product_id: String? = null,
    val product_id: String? = null,
    val share_url: String? = null,
    val portrait_image_url: String? = null,
    val subtitle: List<Subtitle>? = null,
    val number: Int? = null,
    val is_parental_lock_limited: Int? = null,
    val is_parental_lock_compulsory: Int? = null,
    val user_level: Int? = null,
    val ad_stuff: AdStuff? = null, // ⼴告素材物料
    val censorship_ads_mp4_url: String? = null,
    val classification: String? = null, // 分级
    val classification_url: String? = null, // 分级图标图片url
    val content_advisory: String? = null, //内容警告
    val total_item_count: String? = null,
    val content_type: String? = null,
)
