/*
 * Holds the details of one micro-drama product as plain values, with no behaviour of its own.
 * Every property is nullable and has a default, so an instance can be built from any subset of
 * fields.
 */
package com.dratatix.tv.lib.domain.micro_drama

/**
 * As a data class, its equals, hashCode, toString and copy cover all listed properties. The two
 * parental-lock flags default to 0 rather than null, so an omitted flag reads as 0.
 */
data class ProductDetail(
    val ccs_product_id: String? = null,
    val micro_drama_product_id: String? = null,
    val micro_drama_series_id: String? = null,
    val ad_stuff: String? = null,
    val censorship_ads_mp4_url: String? = null,
    val description: String? = null,
    val episode_no: Int? = null,
    val intro_snapshot_url: String? = null,
    val is_parental_lock_compulsory: Int? = 0,
    val is_parental_lock_limited: Int? = 0,
    val name: String? = null,
    val share_url: String? = null,
    val subtitle: List<Subtitle>? = null,
    val thumbnail_url: String? = null,
    val total_episode: Int? = null,
    val user_level: Int? = null,
    val md_free_until_n: Int? = null,
    val md_ad_unlock_until_n: Int? = null,
    val cp_name: String? = null,
    val ott_cate: String? = null,
    val classification: String? = null,
    val content_advisory: String? = null,
    val watermark_url: String? = null,
    val item_type: String? = null,
    val item_position: String? = null
)
