package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/** Which ad system handles an ad source. */
@Serializable
enum class AdSourceType { Ima, Bitmovin, Progressive, Unknown }
