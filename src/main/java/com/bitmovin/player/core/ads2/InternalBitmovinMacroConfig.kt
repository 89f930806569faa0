/*
 * Wraps an optional provider of VAST macro values, which may be null.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider

internal data class InternalBitmovinMacroConfig(
    val macroValueProvider: VastMacroValueProvider?,
)
