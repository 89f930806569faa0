/*
 * An immutable ad break that carries its id, schedule time, optional replaced content duration and
 * ads, plus an internal adBuffet router.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.InternalAdBreak

data class BitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<Ad>,
    internal val adBuffet: DeepLinkRouter,
) : InternalAdBreak
