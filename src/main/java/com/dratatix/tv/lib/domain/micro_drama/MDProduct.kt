/*
 * Holds adaptiveStream, duration, exp and isDrm beside an error code and message, each nullable
 * and null by default.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class MDProduct(
    val adaptiveStream: String? = null,
    val duration: Long? = null,
    val exp: Long? = null,
    val isDrm: Boolean? = null,
    val error: Int? = null,
    val msg: String? = null
)
