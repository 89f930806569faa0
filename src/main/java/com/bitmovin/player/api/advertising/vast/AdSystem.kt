/*
 * The ad system named in VAST data; its version is optional.
 */
package com.bitmovin.player.api.advertising.vast

data class AdSystem(val name: String, val version: String?)
