package com.bitmovin.player.core.warning

import com.bitmovin.player.api.deficiency.SourceWarningCode

/** Takes the warnings of a source's parts (data sources, DRM) to the source's events. */
fun interface SourceWarningListener {
    fun onSourceWarning(code: SourceWarningCode, message: String)
}
