package com.bitmovin.player.api.buffer

/** Buffer settings of one media type: how far (s) to buffer ahead. */
data class BufferMediaTypeConfig(var forwardDuration: Double = 50.0)
