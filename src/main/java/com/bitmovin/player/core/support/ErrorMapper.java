/*
 * Translates Media3 playback failures into player-level data: player and source error codes, a
 * nested diagnostic map for a failing decoder and format, the chain of decoder initialization
 * exceptions, and the id of the media source that a failure belongs to. Each public method
 * forwards to a private helper with the same role. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.bitmovin.player.core.support;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import com.bitmovin.player.api.deficiency.PlayerErrorCode;
import com.bitmovin.player.api.deficiency.SourceErrorCode;
import com.bitmovin.player.core.decoder.PlayerTimelineUtil;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import unnamed.ArrayStrings;
import unnamed.MapUtils;
import unnamed.MediaLoadInfo;
import unnamed.MimeTypeHelper;
import unnamed.SequenceGenerator;
import unnamed.Sequences;

public abstract class ErrorMapper {
    /**
     * Builds the diagnostic map for one exception. decoderInfo and format may each be null; the
     * pairs built from them then carry null values instead of being dropped, so twelve top-level
     * pairs are always passed.
     */
    public static final LinkedHashMap errorDetails(Exception exc, String diagnosticInfo, androidx.media3.exoplayer.mediacodec.MediaCodecInfo decoderInfo, androidx.media3.common.Format format) {
        return buildErrorDetails(exc, diagnosticInfo, decoderInfo, format);
    }

    private static final LinkedHashMap buildErrorDetails(Exception ex, String diagnosticInfo, androidx.media3.exoplayer.mediacodec.MediaCodecInfo decoderInfo, androidx.media3.common.Format format) {
        // ex must be non-null because getMessage is called on it, and a null message becomes a
        // null "error" value.
        Pair pair = new Pair("error", ex.getMessage());
        Pair pair3 = new Pair("diagnostic_info", diagnosticInfo);
        Pair pair4 = new Pair("codec_name", decoderInfo != null ? decoderInfo.name : null);
        String mimeType = decoderInfo != null ? decoderInfo.b : null;
        // "type" is "video" only when MimeTypeHelper.isVideo returns true and "audio" otherwise,
        // so every decoder that the helper does not accept is reported as audio.
        Pair pair5 = new Pair("type", MimeTypeHelper.isVideo(mimeType) ? "video" : "audio");
        Pair pair6 = new Pair("secure", decoderInfo != null ? Boolean.valueOf(decoderInfo.secure) : null);
        Pair pair7 = new Pair("tunneling", decoderInfo != null ? Boolean.valueOf(decoderInfo.tunneling) : null);
        Pair pair8 = new Pair("software", decoderInfo != null ? Boolean.valueOf(decoderInfo.softwareOnly) : null);
        Pair pair9 = new Pair("hardware", decoderInfo != null ? Boolean.valueOf(decoderInfo.hardwareAccelerated) : null);
        Pair pair10 = new Pair("vendor", decoderInfo != null ? Boolean.valueOf(decoderInfo.vendor) : null);
        String data = format != null ? format.k : null;
        Pair pair11 = new Pair("name", data);
        Integer data2 = format != null ? Integer.valueOf(format.j) : null;
        Pair pair12 = new Pair("bitrate", data2);
        Integer data3 = format != null ? Integer.valueOf(format.i) : null;
        Pair pair13 = new Pair("peak_bitrate", data3);
        String data4 = format != null ? format.m : null;
        // The four format-derived values are grouped in one nested "quality" map rather than
        // placed at the top level; with a null format all four are null.
        Pair pair14 = new Pair("quality", MapUtils.linkedMapOf(
            pair11,
            pair12,
            pair13,
            new Pair("mimeType", data4)
        ));
        // Capabilities are rendered with toString, and the value is null when either decoderInfo
        // or its capabilities object is null.
        String capabilities = decoderInfo != null && decoderInfo.capabilities != null ? decoderInfo.capabilities.toString() : null;

        StackTraceElement[] stackTraceElements = ex.getStackTrace();
        stackTraceElements.getClass();
        // The frames are joined with newline separators, so "stack_trace" is a single multi-line
        // string.
        String data5 = ArrayStrings.joinToString(stackTraceElements, "\n", null, 62);
        Pair pair19 = new Pair("stack_trace", data5);
        // The result is a LinkedHashMap, which iterates in insertion order.
        return MapUtils.linkedMapOf(pair, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair14, new Pair("capabilities", capabilities), pair19);
    }

    /**
     * Several codes share a target: 4003 and 4006 both give DecodingFailed, and 4002, 5001 and
     * 5002 give DecoderGeneral. Any unlisted code, including one that mapSourceErrorCode handles
     * such as 2001, falls to General.
     */
    private static final PlayerErrorCode mapPlayerErrorCode(PlaybackException playbackException) {
        switch (playbackException.errorCode) {
            case 4001:
                return PlayerErrorCode.DecoderInitialization;

            case 4002:
                return PlayerErrorCode.DecoderGeneral;

            case 4003:
                return PlayerErrorCode.DecodingFailed;

            case 4004:
                return PlayerErrorCode.DecodingExceedsCapabilities;

            case 4005:
                return PlayerErrorCode.DecodingUnsupported;

            case 4006:
                return PlayerErrorCode.DecodingFailed;

            case 5001:
            case 5002:
                return PlayerErrorCode.DecoderGeneral;

            case 1003:
                return PlayerErrorCode.Timeout;

            default:
                return PlayerErrorCode.General;
        }
    }

    /**
     * Codes 2000, 2003, 2005, 2006 and 2008 all collapse to Io, and the 6000-range codes are
     * spread over four DRM results. Every unlisted code, such as 4001, yields General.
     */
    private static final SourceErrorCode mapSourceErrorCode(PlaybackException playbackException) {
        switch (playbackException.errorCode) {
            case 2000:
                return SourceErrorCode.Io;

            case 2001:
                return SourceErrorCode.ConnectionFailed;

            case 2002:
                return SourceErrorCode.ConnectionTimeout;

            case 2003:
                return SourceErrorCode.Io;

            case 2004:
                return SourceErrorCode.HttpStatusCode;

            case 2005:
                return SourceErrorCode.Io;

            case 2006:
                return SourceErrorCode.Io;

            case 2007:
                return SourceErrorCode.ClearTextConnection;

            case 2008:
                return SourceErrorCode.Io;

            case 6002:
            case 6004:
                return SourceErrorCode.DrmRequestFailed;

            case 6007:
            case 6008:
                return SourceErrorCode.DrmKeyExpired;

            case 6001:
                return SourceErrorCode.DrmUnsupported;

            case 6000:
            case 6003:
            case 6005:
            case 6006:
                return SourceErrorCode.DrmGeneral;

            default:
                return SourceErrorCode.General;
        }
    }

    /**
     * Both mappings read only errorCode, so the same exception can be passed to each mapping to
     * get one player code and one source code.
     */
    public static final PlayerErrorCode toPlayerErrorCode(PlaybackException playbackException) {
        return mapPlayerErrorCode(playbackException);
    }

    public static final List toDecoderInfoList(MediaCodecRenderer.DecoderInitializationException decoderInitializationException) {
        return collectDecoderInfo(decoderInitializationException);
    }

    /**
     * Returns null when the exception carries no mediaPeriodId; otherwise the period is looked up
     * through mediaLoadInfo.
     */
    public static final String getMediaSourceId(ExoPlaybackException exoPlaybackException, MediaLoadInfo mediaLoadInfo) {
        return findMediaSourceId(exoPlaybackException, mediaLoadInfo);
    }

    /**
     * The chain is seeded with the given exception and then follows its fallback exceptions.
     */
    private static final List collectDecoderInfo(MediaCodecRenderer.DecoderInitializationException decoderInitializationException) {
        // Follows the chain of fallback decoder initialization exceptions
        return Sequences.toList(SequenceGenerator.generate(DecoderCauseExtractor.INSTANCE, decoderInitializationException));
    }

    private static final String findMediaSourceId(ExoPlaybackException exoPlaybackException, MediaLoadInfo mediaLoadInfo) {
        androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId = exoPlaybackException.mediaPeriodId;
        if (mediaPeriodId == null) {
            return null;
        }
        // The lookup is delegated to PlayerTimelineUtil with both the load info and the period id,
        // and its result is returned unchanged.
        return PlayerTimelineUtil.getMediaIdForMediaPeriod(mediaLoadInfo, mediaPeriodId);
    }

    public static final SourceErrorCode toSourceErrorCode(PlaybackException playbackException) {
        return mapSourceErrorCode(playbackException);
    }
}
