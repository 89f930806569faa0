package com.bitmovin.player.api.network

import java.util.concurrent.Future

/** Lets the app change a response before the player reads it; a null result keeps the response. */
fun interface PreprocessHttpResponseCallback {
    fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse>?
}
