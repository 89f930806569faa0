package com.bitmovin.player.json

import com.google.gson.JsonObject

/** The int under [key], or 0 when it is absent or null. */
internal fun JsonObject.getIntOrDefault(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0

internal fun JsonObject.addIntProperty(key: String, value: Int) = addProperty(key, value)
