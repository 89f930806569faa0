package com.bitmovin.player.api.drm

/** Turns the DRM's key request into the body sent to the licence server; null keeps it as it is. */
fun interface PrepareMessageCallback {
    fun prepareMessage(keyMessage: ByteArray): ByteArray?
}
