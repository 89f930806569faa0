/*
 * Rewrites the first timeline window's positions from the source options. For end-referenced
 * windows it first stores a default position derived from the window and, for HLS, from the
 * playlist; non-live sources stop there. A configured start offset is then resolved against the
 * start or end reference point and clamped to the window range before being written into the
 * window. Any window index other than 0 goes to the multi-window error path.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.api.source.TimelineReferencePoint;
import com.bitmovin.player.core.decoder.TimelineReferencePoints;
import com.bitmovin.player.core.playback.TimeConverter;

import kotlin.ranges.RangesKt;

import unnamed.NetworkUtils2;
import unnamed.ParamsAdapter;
import unnamed.TinkParametersFunctions;

public abstract class TimelineWindowUtil {
    public static final void applyWindowOptions(int periodIndex, Timeline.Window window, SourceOptions options, boolean isLive) {
        if (periodIndex == 0) {
            // For non-live, end-referenced windows only window.m changes, and any start offset is
            // ignored.
            if (TimelineReferencePoints.isEndReference(window)) {
                long defaultPositionMs = getDefaultPositionMs(window);
                window.m = Util.msToUs(defaultPositionMs);
                if (!isLive) {
                    return;
                }
            }
            Double startOffset = options.getStartOffset();
            if (startOffset != null) {
                long startOffsetUs = TimeConverter.toUs(startOffset.doubleValue());
                // Without a window.n other than the sentinel there is no range to clamp to, so the
                // offset is left unapplied.
                if (window.n != -9223372036854775807L) {
                    TimelineReferencePoint referencePoint = options.getStartOffsetTimelineReference();
                    // When the options name no reference point, the window decides it.
                    if (referencePoint == null) {
                        referencePoint = TimelineReferencePoints.getReferencePoint(window);
                    }
                    long resultPositionUs = resolveStartOffset(window, startOffsetUs, referencePoint);
                    // Example: with window.n at 60_000_000, a resolved 75_000_000 stores
                    // 60_000_000 and a resolved -5_000_000 stores 0.
                    window.l = RangesKt.coerceIn(resultPositionUs, 0L, window.n);
                    return;
                }
                return;
            }
            return;
        }
        // Reached for every index other than 0; the message ends with that index.
        TinkParametersFunctions.throwIllegalState(ParamsAdapter.appendInt(periodIndex, "Multi window timeline is unsupported: "));
    }

    // Position behind the live edge, in milliseconds, clamped to the window duration.
    private static final long getDefaultPositionMs(Timeline.Window window) {
        // If the converted window.n equals the sentinel, 0 ms is used instead, which in the end
        // clamps the result to 0.
        long durationMs = Util.usToMs(window.n);
        long knownDurationMs = durationMs != -9223372036854775807L ? durationMs : 0L;
        HlsManifest manifest = TimelineReferencePoints.getPeriodId(window);
        // HLS manifests supply an offset that is subtracted from the known duration. Example:
        // 60_000 ms known and a 9_000 ms offset give 51_000; an offset of 70_000 gives -10_000,
        // which clamps to 0. Without an HLS offset, window.l is used when set, otherwise the full
        // known duration.
        Long hlsLiveOffsetMs = manifest != null ? getLiveOffsetMs(manifest.b) : null;
        long positionMs;
        if (hlsLiveOffsetMs != null) {
            positionMs = knownDurationMs - hlsLiveOffsetMs.longValue();
        } else {
            long defaultPositionMs = Util.usToMs(window.l);
            positionMs = defaultPositionMs != -9223372036854775807L ? defaultPositionMs : knownDurationMs;
        }
        return RangesKt.coerceIn(positionMs, 0L, knownDurationMs);
    }

    private static final long resolveStartOffset(Timeline.Window window, long offsetUs, TimelineReferencePoint referencePoint) {
        long endPositionUs;
        // End-referenced windows use window.m, which applyWindowOptions has already overwritten;
        // other windows use window.n.
        if (TimelineReferencePoints.isEndReference(window)) {
            endPositionUs = window.m;
        } else {
            endPositionUs = window.n;
        }
        // Example: an End reference with an end of 60_000_000 and an offset of -10_000_000 gives
        // 50_000_000, while Start returns the offset unchanged. The caller clamps the result.
        switch (referencePoint) {
            case Start:
                return offsetUs;
            case End:
                return endPositionUs + offsetUs;
            default:
                // Only reached for an enum value other than Start and End.
                NetworkUtils2.throwNoWhenBranch();
                return 0L;
        }
    }

    private static final Long getLiveOffsetMs(HlsMediaPlaylist playlist) {
        Long offsetUs;
        // There is no offset when playlist.e is the sentinel. Otherwise serverControl.d is
        // preferred if it and playlist.n are both set, then serverControl.c, and last three times
        // playlist.m. For example, with neither set and playlist.m at 6_000_000, the result before
        // conversion is 18_000_000.
        if (playlist.e == -9223372036854775807L) {
            offsetUs = null;
        } else {
            HlsMediaPlaylist.ServerControl serverControl = playlist.v;
            if (serverControl.d != -9223372036854775807L && playlist.n != -9223372036854775807L) {
                offsetUs = serverControl.d;
            } else if (serverControl.c != -9223372036854775807L) {
                offsetUs = serverControl.c;
            } else {
                offsetUs = 3L * playlist.m;
            }
        }
        // The chosen value goes through TimeConverter.fromUs; null stays null, so
        // getDefaultPositionMs falls back to window.l.
        return offsetUs != null ? Long.valueOf(TimeConverter.fromUs(offsetUs.longValue())) : null;
    }
}
