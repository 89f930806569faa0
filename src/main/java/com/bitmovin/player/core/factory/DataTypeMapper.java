package com.bitmovin.player.core.factory;

import androidx.media3.common.C;

import com.bitmovin.player.api.network.HttpRequestType;

/**
 * Maps the track type of a stream's chunks (C.TRACK_TYPE_*) to the request type their loads carry.
 */
public abstract class DataTypeMapper {
    public static final HttpRequestType toHttpRequestType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return HttpRequestType.MediaVideo;
            case C.TRACK_TYPE_AUDIO:
                return HttpRequestType.MediaAudio;
            case C.TRACK_TYPE_TEXT:
                return HttpRequestType.MediaSubtitles;
            default:
                return HttpRequestType.Unknown;
        }
    }
}
