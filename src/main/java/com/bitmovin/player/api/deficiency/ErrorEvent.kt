package com.bitmovin.player.api.deficiency

/** An event that reports an error: its code, a message and optional data (often the cause). */
interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}
