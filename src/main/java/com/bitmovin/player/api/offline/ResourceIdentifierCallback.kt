package com.bitmovin.player.api.offline

import android.net.Uri

/** Gives the cache key under which a downloaded resource is stored. */
fun interface ResourceIdentifierCallback {
    fun createResourceIdentifier(uri: Uri): String
}
