/*
 * Maps a Thumbnail to a flat JSON object and back: the times, url and text go under their own
 * names, and the position and size go under x, y, w and h.
 */
package com.bitmovin.player.json

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ThumbnailAdapter: JsonSerializer<Thumbnail>, JsonDeserializer<Thumbnail> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Thumbnail {
        val obj = json.asJsonObject
        // start, end, url and text are read with get plus an as-call, so each must be present. The
        // four ints go through getIntOrDefault instead.
        return Thumbnail(
            start = obj.get("start").asDouble,
            end = obj.get("end").asDouble,
            x = obj.getIntOrDefault("x"),
            y = obj.getIntOrDefault("y"),
            width = obj.getIntOrDefault("w"),
            height = obj.getIntOrDefault("h"),
            uri = Uri.parse(obj.get("url").asString),
            text = obj.get("text").asString,
        )
    }

    override fun serialize(src: Thumbnail, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        val obj = JsonObject()
        obj.addProperty("start", src.start)
        obj.addProperty("end", src.end)
        obj.addProperty("url", src.uri.toString())
        obj.addProperty("text", src.text)
        // addIntProperty is the write side for the ints, and its keys must match the ones
        // deserialize reads, w and h included.
        obj.addIntProperty("x", src.x)
        obj.addIntProperty("y", src.y)
        obj.addIntProperty("w", src.width)
        obj.addIntProperty("h", src.height)
        return obj
    }
}
