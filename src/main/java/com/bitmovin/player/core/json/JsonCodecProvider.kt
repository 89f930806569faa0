package com.bitmovin.player.core.json

import kotlinx.serialization.json.Json

/**
 * The one JSON codec of the player core.
 */
object JsonCodecProvider {
    val json: Json = Json
}
