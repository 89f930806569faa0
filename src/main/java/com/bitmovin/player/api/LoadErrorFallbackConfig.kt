package com.bitmovin.player.api

import java.io.IOException

/** Which load errors make the player fall back to another variant instead of failing. */
sealed class LoadErrorFallbackConfig {
    /** Falls back on HTTP errors with one of these status codes. */
    data class HttpStatusCode(val statusCodes: List<Int>) : LoadErrorFallbackConfig()

    /** Falls back when [callback] returns true for the error. */
    data class Custom(val callback: ((IOException) -> Boolean)?) : LoadErrorFallbackConfig()
}
