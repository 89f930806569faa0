/*
 * A universal ad id: the registry naming it and its value.
 */
package com.bitmovin.player.api.advertising.vast

data class UniversalAdId(val idRegistry: String, val value: String)
