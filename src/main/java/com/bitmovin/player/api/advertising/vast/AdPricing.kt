package com.bitmovin.player.api.advertising.vast

/** The price of an ad as its VAST document states it. */
data class AdPricing(val value: Double, val model: String, val currency: String)
