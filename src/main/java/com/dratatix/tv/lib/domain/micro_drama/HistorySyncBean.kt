package com.dratatix.tv.lib.domain.micro_drama

import unnamed.BeanAnnotation

/**
 * Both fields are non-null with no defaults, so callers must supply each.
 */
@BeanAnnotation
data class HistorySyncBean(
    val product_id : String,
    val timestamp : Long
)
