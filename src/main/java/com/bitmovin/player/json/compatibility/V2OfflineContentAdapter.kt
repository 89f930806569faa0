/*
 * Deserializes OfflineContent from an object keyed c, b and a into content id, root folder and
 * source config. The config is decoded by the injected deserializer rather than through the Gson
 * context.
 */
package com.bitmovin.player.json.compatibility

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.jsonutil.getOrThrow
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class V2OfflineContentAdapter(private val sourceConfigDeserializer: JsonDeserializer<SourceConfig>) :
    JsonDeserializer<OfflineContent> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): OfflineContent {
        val jsonObject = json.asJsonObject

        // getOrThrow makes all three keys required. c and b must also be strings.
        return OfflineContent.create(
            contentId = jsonObject.getOrThrow("c").asString,
            rootFolder = jsonObject.getOrThrow("b").asString,
            sourceConfig = sourceConfigDeserializer.deserialize(jsonObject.getOrThrow("a"), SourceConfig::class.java, context)
        )
    }
}
