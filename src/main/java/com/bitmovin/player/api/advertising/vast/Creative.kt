/*
 * A VAST creative's ids, each of which may be null.
 */
package com.bitmovin.player.api.advertising.vast

data class Creative(val id: String?, val adId: String?, val universalAdId: UniversalAdId?)
