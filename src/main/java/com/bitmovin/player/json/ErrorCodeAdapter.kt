/*
 * Converts ErrorCode to and from JSON as a bare number, its value field, so decoding goes back
 * through ErrorCode.fromValue.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.ErrorCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ErrorCodeAdapter: JsonSerializer<ErrorCode>, JsonDeserializer<ErrorCode> {
    override fun serialize(src: ErrorCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorCode {
        // Gson's asInt throws if the element is not a number or a numeric string.
        return ErrorCode.fromValue(json.asInt)
    }
}
