/*
 * Records a failed request's endpoint and detail; its message is always "Network Error".
 */
package com.dratatix.tv.lib.v2.core.error

class NetworkRequestException(
    val endpoint: String,
    val detail: String,
    override val cause: Throwable?,
) : Exception("Network Error", cause)
