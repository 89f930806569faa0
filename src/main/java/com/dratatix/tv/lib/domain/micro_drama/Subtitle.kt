/*
 * Holds one subtitle entry; every property is nullable and defaults to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class Subtitle(
    val code: String? = null,
    val is_default: Int? = null,
    val name: String? = null,
    val product_subtitle_language_id: Int? = null,
    val url: String? = null,
)
