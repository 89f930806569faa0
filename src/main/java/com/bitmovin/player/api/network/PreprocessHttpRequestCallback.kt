package com.bitmovin.player.api.network

import java.util.concurrent.Future

/** Lets the app change a request before it is sent; a null result keeps the request. */
fun interface PreprocessHttpRequestCallback {
    fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): Future<HttpRequest>?
}
