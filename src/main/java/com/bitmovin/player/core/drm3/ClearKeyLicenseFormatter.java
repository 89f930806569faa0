/*
 * Two JSON helpers for the ClearKey flow. One reads the first key id from a key request's JSON
 * body. The other builds the license object: type "temporary" plus one "keys" entry per config
 * entry. Each is exposed through a public static wrapper around a private implementation.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

import com.bitmovin.player.api.drm.ClearKeyConfig;
import com.bitmovin.player.api.drm.ClearKeyConfigEntry;
import com.bitmovin.player.core.json.JsonCodecProvider;
import com.bitmovin.player.core.playback.ClearKeyEntryMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.Charsets;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public abstract class ClearKeyLicenseFormatter {
    /**
     * Decodes the request data as UTF-8 JSON and returns "" when the root is not an object or has
     * no "kids" field. Otherwise it takes only the first array element, so {"kids":["abc","def"]}
     * yields "abc". Malformed JSON, a non-array "kids", an empty array, or a non-primitive first
     * element throws instead of returning.
     */
    private static final String readKeyId(ExoMediaDrm.KeyRequest keyRequest) {
        Json json = JsonCodecProvider.INSTANCE.getJson();
        byte[] data = keyRequest.getData();
        String str = new String(data, Charsets.UTF_8);
        JsonElement element = json.decodeFromString(JsonElement.Companion.serializer(), str);
        if (!(element instanceof JsonObject)) {
            return "";
        }
        JsonObject jsonObject = (JsonObject) element;
        if (!jsonObject.containsKey("kids")) {
            return "";
        }
        Object kids = jsonObject.get("kids");
        return JsonElementKt.getJsonPrimitive(((JsonArray) kids).get(0)).getContent();
    }

    public static final String extractKeyId(ExoMediaDrm.KeyRequest request) {
        return readKeyId(request);
    }

    private static final JsonObject createLicense(ClearKeyConfig clearKeyConfig, String placeholder) {
        // LinkedHashMap keeps insertion order, so "type" is serialized before "keys".
        Map map = new LinkedHashMap<>();
        map.put("type", JsonElementKt.JsonPrimitive("temporary"));
        ArrayList arrayList = new ArrayList();
        // Each entry is mapped with the same placeholder; an empty entry list yields an empty
        // "keys" array.
        for (ClearKeyConfigEntry clearKeyConfigEntry : clearKeyConfig.getEntries()) {
            JsonObject entryJson = ClearKeyEntryMapper.toJsonObject(clearKeyConfigEntry, placeholder);
            arrayList.add(entryJson);
        }
        Unit unit = Unit.INSTANCE;
        map.put("keys", new JsonArray(arrayList));
        return new JsonObject(map);
    }

    public static final JsonObject buildLicense(ClearKeyConfig config, String placeholder) {
        return createLicense(config, placeholder);
    }
}
