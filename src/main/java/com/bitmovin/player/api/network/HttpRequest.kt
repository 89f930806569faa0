package com.bitmovin.player.api.network

/** An HTTP request the player is about to send; a [PreprocessHttpRequestCallback] may replace it. */
open class HttpRequest(
    var url: String,
    var headers: Map<String, String>?,
    var body: ByteArray?,
    var method: String,
)
