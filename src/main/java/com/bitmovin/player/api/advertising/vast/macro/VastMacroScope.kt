package com.bitmovin.player.api.advertising.vast.macro

/** Where a VAST macro is being replaced. */
enum class VastMacroScope { TrackingPixel, RequestUri }
