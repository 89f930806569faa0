/*
 * Survey link of an ad's VAST data, with an optional type.
 */
package com.bitmovin.player.api.advertising.vast

data class AdSurvey(val uri: String, val type: String?)
