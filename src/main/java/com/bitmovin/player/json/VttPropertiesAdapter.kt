/*
 * Serialize-only Gson adapter: it hands VttProperties to VttPropertiesSerializer with the current
 * context, and reading them back needs a separate deserializer.
 */
package com.bitmovin.player.json

import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.bitmovin.player.vttjson.VttPropertiesSerializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class VttPropertiesAdapter : JsonSerializer<VttProperties> {
    override fun serialize(src: VttProperties, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        VttPropertiesSerializer.serialize(context, src)
}
