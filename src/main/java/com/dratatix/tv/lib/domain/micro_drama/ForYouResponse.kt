/*
 * Pairs an integer status with a ForYouInfo payload; neither may be null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class ForYouResponse(
    val status: Int,
    val data: ForYouInfo
)
