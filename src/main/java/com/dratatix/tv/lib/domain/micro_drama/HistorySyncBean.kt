/*
 * Pairs a required product id with a required timestamp.
 */
package com.dratatix.tv.lib.domain.micro_drama

import androidx.annotation.Keep

@Keep
data class HistorySyncBean(
    val product_id : String,
    val timestamp : Long
)
