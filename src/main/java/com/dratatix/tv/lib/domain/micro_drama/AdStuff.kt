/*
 * Holds one optional ad string, which defaults to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class AdStuff(
    val ad_stuff: String? = null
)
