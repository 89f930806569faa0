/*
 * Groups id-and-name options under an integer type; every field is required and non-null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class Filter(
    val content: List<Content>,
    val type: Int
) {
    data class Content(
        val id: String,
        val name: String
    )
}
