/*
 * Converts WarningCode to and from JSON as its integer value field. It mirrors the error code
 * handling, so both code types take the same wire form.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.WarningCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class WarningCodeAdapter: JsonSerializer<WarningCode>, JsonDeserializer<WarningCode> {
    override fun serialize(src: WarningCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WarningCode {
        // The element must hold an int-convertible value, or asInt throws. Mapping that number
        // back to a code is left to WarningCode.fromValue.
        return WarningCode.fromValue(json.asInt)
    }
}
