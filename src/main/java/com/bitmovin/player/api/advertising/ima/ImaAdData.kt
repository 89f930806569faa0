package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdData

/** Data of an ad played through IMA. */
interface ImaAdData : AdData {
    val dealId: String?
}
