/*
 * The advertiser named in VAST data, with an optional id.
 */
package com.bitmovin.player.api.advertising.vast

data class Advertiser(val name: String, val id: String?)
