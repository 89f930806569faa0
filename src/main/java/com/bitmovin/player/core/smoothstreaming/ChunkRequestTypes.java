/*
 * Derives the HttpRequestType for a Smooth Streaming chunk from the type of the stream element it
 * belongs to, using DataTypeMapper; getRequestType and resolveRequestType only delegate.
 */
package com.bitmovin.player.core.smoothstreaming;

import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.factory.DataTypeMapper;

public abstract class ChunkRequestTypes {
    public static final HttpRequestType getRequestType(SsManifest manifest, int streamElementIndex) {
        return resolveRequestType(manifest, streamElementIndex);
    }

    private static final HttpRequestType resolveRequestType(SsManifest manifest, int streamElementIndex) {
        // The int type read from the manifest is passed straight to
        // DataTypeMapper.toHttpRequestType.
        return DataTypeMapper.toHttpRequestType(getStreamType(manifest, streamElementIndex));
    }

    private static final int getStreamType(SsManifest manifest, int streamElementIndex) {
        // streamElementIndex must be a valid index into manifest.streamElements, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return manifest.streamElements[streamElementIndex].type;
    }
}
