package com.bitmovin.player.core.playback;

import androidx.media3.common.util.Util;

import com.bitmovin.player.api.drm.ClearKeyConfigEntry;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * One Clear Key entry as a JSON Web Key of a Clear Key licence: {"kty": "oct", "k": key, "kid":
 * key id}, key and key id turned from hex into unpadded base64url. An entry without a key id gets
 * the placeholder, which the licence callback replaces with the key id of each request.
 */
public abstract class ClearKeyEntryMapper {
    public static final JsonObject toJsonObject(ClearKeyConfigEntry entry, String placeholder) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        map.put("kty", JsonElementKt.JsonPrimitive("oct"));
        map.put("k", JsonElementKt.JsonPrimitive(toBase64Url(entry.getKey())));
        String kid = entry.getKid();
        map.put("kid", JsonElementKt.JsonPrimitive(kid != null ? toBase64Url(kid) : placeholder));
        return new JsonObject(map);
    }

    private static String toBase64Url(String hex) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(Util.getBytesFromHexString(hex));
    }
}
