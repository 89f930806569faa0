package com.bitmovin.player.core.smoothstreaming;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.factory.DataTypeMapper;

/**
 * Maps a Smooth Streaming stream element to the HttpRequestType used for its chunk requests.
 */
public abstract class ChunkRequestTypes {
    public static final HttpRequestType getRequestType(androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, int streamElementIndex) {
        return resolveRequestType(manifest, streamElementIndex);
    }

    private static final HttpRequestType resolveRequestType(androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, int streamElementIndex) {
        return DataTypeMapper.toHttpRequestType(getStreamType(manifest, streamElementIndex));
    }

    private static final int getStreamType(androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, int streamElementIndex) {
        // streamElementIndex must be a valid index into manifest.f, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return manifest.f[streamElementIndex].a;
    }
}
