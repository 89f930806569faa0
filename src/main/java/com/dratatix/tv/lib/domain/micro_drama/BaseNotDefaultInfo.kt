/*
 * Open base class whose nullable status code subclasses inherit, defaulting to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

open class BaseNotDefaultInfo(
    val status: Int? = null
)
