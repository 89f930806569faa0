/*
 * Turns one parsed cue into a Thumbnail. The cue text is split into an image URI and an optional
 * parameter part, whose key letters are paired with its values to fill x, y, w and h. The cue
 * times are converted, and the image URI is resolved through resolveUri against a prefix of the
 * base URL. parseThumbnail is the public entry point, and it returns null for cues without usable
 * text.
 */
package com.bitmovin.player.core.thumbnail;

import android.net.Uri;

import androidx.media3.common.util.UriUtil;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.playback.UriUtils2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.CacheRequest;
import unnamed.Chunk;
import unnamed.CollectionUtil;
import unnamed.ListUtils;

public abstract class ThumbnailUtils {

    /**
     * Absolute URIs are returned unchanged. A relative URI is resolved against the base as its
     * folder, so "sprite.jpg" under base "/media" becomes "/media/sprite.jpg", "img/a.jpg?v=1"
     * becomes "/media/img/a.jpg?v=1" and "/a.jpg" starts from the root.
     */
    private static final Uri resolveUri(Uri uri, Uri baseUri) {
        if (!uri.isAbsolute()) {
            uri = UriUtil.resolveToUri(baseUri.toString() + "/", uri.toString());
            uri.getClass();
        }
        return uri;
    }

    /**
     * Reads one Chunk from the cue and returns null when the chunk's text is null or fails the
     * StringsKt.I check, so callers must handle null.
     */
    private static final Thumbnail buildThumbnail(CacheRequest cacheRequest, String baseUrl) {
        CharSequence text;

        ImmutableList<Chunk> chunks = cacheRequest.chunks;
        chunks.getClass();
        Chunk chunk = (Chunk) CollectionsKt.I(chunks);
        CharSequence text2 = chunk.text;
        if (text2 == null || StringsKt.I(text2)) {
            return null;
        } else {
            text = chunk.text;
            String cueText = String.valueOf(text);
            // Cue text is an image URI with an optional "#xywh=x,y,w,h" fragment
            List data = CollectionsKt.R(StringsKt.Q(cueText, new String[]{"#"}, 2, 2), ListUtils.singletonList(""));
            String imageUri = (String) data.get(0);
            String chunkParams = (String) data.get(1);

            // -1 marks a coordinate that was not supplied. It reaches the Thumbnail unchanged when
            // there is no parameter part, or when a value is missing or is not an integer.
            int x = -1;
            int y = -1;
            int w = -1;
            int h = -1;

            // If this check on "=" does not pass, key/value parsing is skipped and all four
            // coordinates stay -1.
            if (StringsKt.A(chunkParams, "=", false)) {
                List splitParams = StringsKt.Q(chunkParams, new String[]{"="}, 2, 2);
                String key = (String) splitParams.get(0);
                String value = (String) splitParams.get(1);

                Locale locale = Locale.getDefault();
                locale.getClass();
                String lowercaseKey = key.toLowerCase(locale);
                lowercaseKey.getClass();

                char[] keys = lowercaseKey.toCharArray();
                keys.getClass();

                Iterable values = StringsKt.Q(value, new String[]{","}, 0, 6);
                values.getClass();

                int keysLength = keys.length;
                int valuesSize = CollectionUtil.sizeOrDefault(values, 10);
                int min = Math.min(valuesSize, keysLength);

                Collection combined = new ArrayList(min);
                int index = 0;

                // Key letters are paired with values by position, and pairing stops at the shorter
                // side. For example, key "xy" with values "1","2","3","4" sets only x=1 and y=2,
                // while key "xywh" with two values leaves w and h at -1.
                for (Object valueElement : values) {
                    if (index >= keysLength) {
                        break;
                    }

                    Character keyChar = keys[index];
                    Pair pair8 = new Pair(keyChar, valueElement);

                    combined.add(pair8);
                    index++;
                }

                for (Object element : combined) {
                    Pair pair = (Pair) element;
                    char keyChar = (Character) pair.getFirst();
                    String strValue = (String) pair.getSecond();

                    // toIntOrNull gives null for text such as "1.5" or "", and that coordinate
                    // then stays at -1 instead of failing.
                    Number number = StringsKt.toIntOrNull(strValue);

                    int intValue;
                    if (number != null) {
                        intValue = number.intValue();

                        // Letters other than x, y, w and h are ignored, and a repeated letter lets
                        // the later value win: key "xx" with values "3","7" sets x=7.
                        if (keyChar == 'x') {
                            x = intValue;
                        } else if (keyChar == 'y') {
                            y = intValue;
                        } else if (keyChar == 'w') {
                            w = intValue;
                        } else if (keyChar == 'h') {
                            h = intValue;
                        }
                    }
                }
            }

            double startTime = NullSafeEquals.toSeconds(cacheRequest.startTime);
            double endTime = NullSafeEquals.toSeconds(cacheRequest.endTime);
            Uri spriteUri = UriUtils2.parse(imageUri);
            spriteUri.getClass();

            baseUrl.getClass();
            int lastSlash = StringsKt.K(baseUrl, 6, "/");
            // The base for resolution is baseUrl cut before the index held in lastSlash, or the
            // whole of baseUrl when that index is -1.
            String baseUrlPrefix = lastSlash != -1 ? baseUrl.substring(0, lastSlash) : baseUrl;
            Uri baseUri = UriUtils2.parse(baseUrlPrefix);
            baseUri.getClass();

            Uri resolvedSpriteUri = resolveUri(spriteUri, baseUri);
            return new Thumbnail(startTime, endTime, x, y, w, h, resolvedSpriteUri, cueText);
        }
    }

    /**
     * A null baseUrl throws NullPointerException, but only once a cue with text reaches the
     * base-URL step.
     */
    public static final Thumbnail parseThumbnail(CacheRequest cacheRequest, String baseUrl) {
        return buildThumbnail(cacheRequest, baseUrl);
    }
}
