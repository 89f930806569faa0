/*
 * Turns player analytics callbacks into source-change events for the playback state. The
 * constructor builds one listener, stores it, and adds it to the PlayerAdapter it was given;
 * dispose removes that same instance from the same adapter. Of all the callbacks, only the
 * four-argument position discontinuity does any work. When the new position carries a period uid,
 * it finds the window at the new media item index in the event's timeline and sends a
 * PlayerSourceChangedEvent to playerBridge with that window's source id and the wrapped period
 * uid. Every other override is empty.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.decoder.MediaItemSourceIds;
import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.decoder.PlayerTimelineUtil;
import com.bitmovin.player.core.state.PlaybackStateHolder;
import com.bitmovin.player.core.state.actions.PlayerSourceChangedEvent;
import com.bitmovin.player.core.support.SourceProvider;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AudioAttributes;
import unnamed.DataSourceFactory;
import unnamed.DecoderReuseEvaluation;
import unnamed.EmptyKey;
import unnamed.EventPayload;
import unnamed.InAppMessageMeta;
import unnamed.ItemList;
import unnamed.LoadEventInfo;
import unnamed.MediaLoadData;
import unnamed.MediaLoadInfo;
import unnamed.PlaybackParameters;
import unnamed.Player2;
import unnamed.TrackSelectionParameters;
import unnamed.Tracks;
import unnamed.VideoSize2;

/**
 * Building an instance has an immediate side effect, because the constructor registers the
 * listener on the adapter. Each instance should therefore be paired with a call to dispose.
 */
public final class AnalyticsListenerBinding implements Disposable {
    /**
     * This is the only destination of the events this class produces. The anonymous listener
     * reaches it through getPlayerBridge.
     */
    private final PlaybackStateHolder playerBridge;
    /**
     * Stored from the constructor, but the listener reads its timeline from each event object
     * instead of from this field.
     */
    private final SourceProvider timeline;
    /**
     * The listener is added to this adapter in the constructor and removed from it in dispose, so
     * both calls go to the same object.
     */
    private final PlayerAdapter analytics;
    /**
     * Holds the exact listener object that was registered, so removal can pass the identical
     * instance.
     */
    private final EventPayload analyticsListener;

    /**
     * All three arguments must be non-null. Intrinsics throws before any field is assigned or any
     * listener is registered.
     */
    public AnalyticsListenerBinding(PlaybackStateHolder playerBridge, SourceProvider timeline, PlayerAdapter analytics) {
        Intrinsics.checkNotNullParameter(playerBridge, "");
        Intrinsics.checkNotNullParameter(timeline, "");
        Intrinsics.checkNotNullParameter(analytics, "");
        this.playerBridge = playerBridge;
        this.timeline = timeline;
        this.analytics = analytics;

        // Anonymous implementation of the whole EventPayload callback set. It captures this
        // binding so it can reach playerBridge.
        EventPayload c = new EventPayload() {
            // Reports the source of the new period once playback moved to it.
            @Override
            public void onPositionDiscontinuity(EventPayload.GraphRequestCallback eventTime, Player2.PositionInfo oldPosition, Player2.PositionInfo newPosition, int reason) {
                // The int reason is never read, so seeks, auto-transitions and every other kind of
                // discontinuity are handled alike.
                Intrinsics.checkNotNullParameter(eventTime, "");
                Intrinsics.checkNotNullParameter(oldPosition, "");
                Intrinsics.checkNotNullParameter(newPosition, "");
                // With no period uid there is nothing to identify, so the method returns without
                // sending anything.
                Object periodUid = newPosition.periodUid;
                if (periodUid != null) {
                    // The window is looked up in the timeline carried by this event, the timeline
                    // that newPosition.mediaItemIndex refers to.
                    MediaLoadInfo eventTimeline = eventTime.timeline;
                    Intrinsics.checkNotNullExpressionValue(eventTimeline, "");
                    // The lookup may yield null, and in that case no event is sent.
                    MediaLoadInfo.Window window = PlayerTimelineUtil.getWindowAt(eventTimeline, newPosition.mediaItemIndex);
                    if (window != null) {
                        // Example: moving into a period of the media item at index 1 sends the
                        // source id of the window-1 media item, paired with
                        // PeriodUid.Companion.create applied to that period's uid.
                        AnalyticsListenerBinding.this.getPlayerBridge().send(new PlayerSourceChangedEvent(MediaItemSourceIds.getSourceId(window.mediaItem), PeriodUid.Companion.create(periodUid)));
                    }
                }
            }

            // Audio attribute changes do not reach playerBridge.
            @Override // unnamed.EventPayload
            public void onAudioAttributesChanged(EventPayload.GraphRequestCallback graphRequestCallback, AudioAttributes audioAttributes) {
            }

            // Audio codec errors are ignored here, and this listener raises no error event of its
            // own.
            @Override // unnamed.EventPayload
            public void onAudioCodecError(EventPayload.GraphRequestCallback graphRequestCallback, Exception audioCodecError) {
            }

            // Both decoder-initialized overloads are empty, so nothing happens whichever of them
            // is invoked.
            @Override // unnamed.EventPayload
            @Deprecated
            public void onAudioDecoderInitialized(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName, long initializationDurationMs) {
            }

            @Override // unnamed.EventPayload
            public void onAudioDecoderInitialized(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }

            @Override // unnamed.EventPayload
            public void onAudioDecoderReleased(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName) {
            }

            // Audio enable and disable are not tracked, so the InAppMessageMeta arguments go
            // unused.
            @Override // unnamed.EventPayload
            public void onAudioDisabled(EventPayload.GraphRequestCallback graphRequestCallback, InAppMessageMeta inAppMessageMeta) {
            }

            @Override // unnamed.EventPayload
            public void onAudioEnabled(EventPayload.GraphRequestCallback graphRequestCallback, InAppMessageMeta inAppMessageMeta) {
            }

            @Override // unnamed.EventPayload
            public void onAudioInputFormatChanged(EventPayload.GraphRequestCallback graphRequestCallback, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            }

            @Override // unnamed.EventPayload
            public void onAudioPositionAdvancing(EventPayload.GraphRequestCallback graphRequestCallback, long playoutStartSystemTimeMs) {
            }

            @Override
            public void onAudioSessionIdChanged(EventPayload.GraphRequestCallback graphRequestCallback, int audioSessionId) {
            }

            // Audio sink errors are dropped here like the codec errors.
            @Override // unnamed.EventPayload
            public void onAudioSinkError(EventPayload.GraphRequestCallback graphRequestCallback, Exception audioSinkError) {
            }

            @Override
            public void onAudioTrackInitialized(EventPayload.GraphRequestCallback graphRequestCallback, AudioSink.AudioTrackConfig audioTrackConfig) {
            }

            @Override
            public void onAudioTrackReleased(EventPayload.GraphRequestCallback graphRequestCallback, AudioSink.AudioTrackConfig audioTrackConfig) {
            }

            // Underrun figures such as buffer size and time since the last feed are not recorded.
            @Override // unnamed.EventPayload
            public void onAudioUnderrun(EventPayload.GraphRequestCallback graphRequestCallback, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            }

            @Override // unnamed.EventPayload
            public void onAvailableCommandsChanged(EventPayload.GraphRequestCallback graphRequestCallback, Player2.Commands commands) {
            }

            // Bandwidth estimates are not forwarded, so this binding keeps no bitrate state.
            @Override // unnamed.EventPayload
            public void onBandwidthEstimate(EventPayload.GraphRequestCallback graphRequestCallback, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            }

            // Both cue overloads are empty, so subtitles do not pass through this listener.
            @Override // unnamed.EventPayload
            public void onCues(EventPayload.GraphRequestCallback graphRequestCallback, ItemList itemList) {
            }

            @Override // unnamed.EventPayload
            @Deprecated
            public void onCues(EventPayload.GraphRequestCallback graphRequestCallback, List cues) {
            }

            @Override // unnamed.EventPayload
            public void onDeviceInfoChanged(EventPayload.GraphRequestCallback graphRequestCallback, EmptyKey emptyKey) {
            }

            @Override // unnamed.EventPayload
            public void onDeviceVolumeChanged(EventPayload.GraphRequestCallback graphRequestCallback, int volume, boolean muted) {
            }

            // Downstream format changes are ignored. Source changes come only from period
            // transitions.
            @Override // unnamed.EventPayload
            public void onDownstreamFormatChanged(EventPayload.GraphRequestCallback graphRequestCallback, MediaLoadData mediaLoadData) {
            }

            // None of the DRM key callbacks send anything.
            @Override // unnamed.EventPayload
            public void onDrmKeysLoaded(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            @Override // unnamed.EventPayload
            public void onDrmKeysRemoved(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            @Override // unnamed.EventPayload
            public void onDrmKeysRestored(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            // Both DRM-session-acquired overloads are empty, so the state argument of the newer
            // one is also ignored.
            @Override // unnamed.EventPayload
            @Deprecated
            public void onDrmSessionAcquired(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            @Override
            public void onDrmSessionAcquired(EventPayload.GraphRequestCallback graphRequestCallback, int state) {
            }

            @Override // unnamed.EventPayload
            public void onDrmSessionManagerError(EventPayload.GraphRequestCallback graphRequestCallback, Exception error) {
            }

            @Override // unnamed.EventPayload
            public void onDrmSessionReleased(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            // Dropped-frame counts are not reported anywhere from this class.
            @Override // unnamed.EventPayload
            public void onDroppedVideoFrames(EventPayload.GraphRequestCallback graphRequestCallback, int droppedFrames, long elapsedMs) {
            }

            // All of the work happens in the single per-event discontinuity callback, so the
            // batched event set is not inspected.
            @Override
            public void onEvents(Player2 player, EventPayload.EventSet eventSet) {
            }

            @Override // unnamed.EventPayload
            public void onIsLoadingChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean isLoading) {
            }

            @Override // unnamed.EventPayload
            public void onIsPlayingChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean isPlaying) {
            }

            // The load lifecycle callbacks (started, completed, canceled, error) are all empty.
            @Override // unnamed.EventPayload
            public void onLoadCanceled(EventPayload.GraphRequestCallback graphRequestCallback, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            @Override // unnamed.EventPayload
            public void onLoadCompleted(EventPayload.GraphRequestCallback graphRequestCallback, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            // Load errors, including canceled ones, are not turned into events here.
            @Override // unnamed.EventPayload
            public void onLoadError(EventPayload.GraphRequestCallback graphRequestCallback, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            }

            @Override // unnamed.EventPayload
            public void onLoadStarted(EventPayload.GraphRequestCallback graphRequestCallback, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            @Override // unnamed.EventPayload
            @Deprecated
            public void onLoadingChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean isLoading) {
            }

            @Override // unnamed.EventPayload
            public void onMaxSeekToPreviousPositionChanged(EventPayload.GraphRequestCallback graphRequestCallback, long maxSeekToPreviousPositionMs) {
            }

            // Media item transitions send nothing. The source change is taken from the position
            // discontinuity instead, which also provides the period uid the event needs.
            @Override // unnamed.EventPayload
            public void onMediaItemTransition(EventPayload.GraphRequestCallback graphRequestCallback, DataSourceFactory dataSourceFactory, int reason) {
            }

            @Override // unnamed.EventPayload
            public void onMediaMetadataChanged(EventPayload.GraphRequestCallback graphRequestCallback, MediaMetadata mediaMetadata) {
            }

            @Override // unnamed.EventPayload
            public void onMetadata(EventPayload.GraphRequestCallback graphRequestCallback, Metadata metadata) {
            }

            @Override // unnamed.EventPayload
            public void onPlayWhenReadyChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean playWhenReady, int reason) {
            }

            @Override // unnamed.EventPayload
            public void onPlaybackParametersChanged(EventPayload.GraphRequestCallback graphRequestCallback, PlaybackParameters playbackParameters) {
            }

            // Playback state changes do not affect the source reported to playerBridge.
            @Override // unnamed.EventPayload
            public void onPlaybackStateChanged(EventPayload.GraphRequestCallback graphRequestCallback, int state) {
            }

            @Override // unnamed.EventPayload
            public void onPlaybackSuppressionReasonChanged(EventPayload.GraphRequestCallback graphRequestCallback, int reason) {
            }

            // Player errors and error changes are both ignored by this listener.
            @Override // unnamed.EventPayload
            public void onPlayerError(EventPayload.GraphRequestCallback graphRequestCallback, PlaybackException playbackException) {
            }

            @Override // unnamed.EventPayload
            public void onPlayerErrorChanged(EventPayload.GraphRequestCallback graphRequestCallback, PlaybackException playbackException) {
            }

            // Player release sends nothing. Unregistering is left to dispose.
            @Override // unnamed.EventPayload
            public void onPlayerReleased(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            @Override // unnamed.EventPayload
            @Deprecated
            public void onPlayerStateChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean playWhenReady, int playbackState) {
            }

            @Override // unnamed.EventPayload
            public void onPlaylistMetadataChanged(EventPayload.GraphRequestCallback graphRequestCallback, MediaMetadata playlistMetadata) {
            }

            // This older two-argument overload stays empty. Only the overload that receives the
            // old and new positions can supply the new period uid.
            @Override // unnamed.EventPayload
            @Deprecated
            public void onPositionDiscontinuity(EventPayload.GraphRequestCallback graphRequestCallback, int reason) {
            }

            @Override
            public void onRenderedFirstFrame(EventPayload.GraphRequestCallback graphRequestCallback, Object output, long renderTimeMs) {
            }

            @Override // unnamed.EventPayload
            public void onRendererReadyChanged(EventPayload.GraphRequestCallback graphRequestCallback, int rendererIndex, int rendererTrackType, boolean isRendererReady) {
            }

            @Override // unnamed.EventPayload
            public void onRepeatModeChanged(EventPayload.GraphRequestCallback graphRequestCallback, int repeatMode) {
            }

            @Override // unnamed.EventPayload
            public void onSeekBackIncrementChanged(EventPayload.GraphRequestCallback graphRequestCallback, long seekBackIncrementMs) {
            }

            @Override // unnamed.EventPayload
            public void onSeekForwardIncrementChanged(EventPayload.GraphRequestCallback graphRequestCallback, long seekForwardIncrementMs) {
            }

            @Override // unnamed.EventPayload
            @Deprecated
            public void onSeekStarted(EventPayload.GraphRequestCallback graphRequestCallback) {
            }

            @Override // unnamed.EventPayload
            public void onShuffleModeChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean shuffleModeEnabled) {
            }

            @Override // unnamed.EventPayload
            public void onSkipSilenceEnabledChanged(EventPayload.GraphRequestCallback graphRequestCallback, boolean skipSilenceEnabled) {
            }

            @Override // unnamed.EventPayload
            public void onSurfaceSizeChanged(EventPayload.GraphRequestCallback graphRequestCallback, int width, int height) {
            }

            // Timeline changes send nothing, because each discontinuity event already carries the
            // timeline used for the lookup.
            @Override // unnamed.EventPayload
            public void onTimelineChanged(EventPayload.GraphRequestCallback graphRequestCallback, int reason) {
            }

            @Override // unnamed.EventPayload
            public void onTrackSelectionParametersChanged(EventPayload.GraphRequestCallback graphRequestCallback, TrackSelectionParameters trackSelectionParameters) {
            }

            // Track changes are not forwarded, so track selection does not alter the reported
            // source.
            @Override // unnamed.EventPayload
            public void onTracksChanged(EventPayload.GraphRequestCallback graphRequestCallback, Tracks tracks) {
            }

            @Override // unnamed.EventPayload
            public void onUpstreamDiscarded(EventPayload.GraphRequestCallback graphRequestCallback, MediaLoadData mediaLoadData) {
            }

            // Video codec errors are ignored, matching the audio side.
            @Override // unnamed.EventPayload
            public void onVideoCodecError(EventPayload.GraphRequestCallback graphRequestCallback, Exception videoCodecError) {
            }

            @Override // unnamed.EventPayload
            @Deprecated
            public void onVideoDecoderInitialized(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName, long initializationDurationMs) {
            }

            // Video decoder lifecycle callbacks are empty, like the audio ones.
            @Override // unnamed.EventPayload
            public void onVideoDecoderInitialized(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }

            @Override // unnamed.EventPayload
            public void onVideoDecoderReleased(EventPayload.GraphRequestCallback graphRequestCallback, String decoderName) {
            }

            @Override // unnamed.EventPayload
            public void onVideoDisabled(EventPayload.GraphRequestCallback graphRequestCallback, InAppMessageMeta inAppMessageMeta) {
            }

            @Override // unnamed.EventPayload
            public void onVideoEnabled(EventPayload.GraphRequestCallback graphRequestCallback, InAppMessageMeta inAppMessageMeta) {
            }

            @Override // unnamed.EventPayload
            public void onVideoFrameProcessingOffset(EventPayload.GraphRequestCallback graphRequestCallback, long totalProcessingOffsetUs, int frameCount) {
            }

            @Override // unnamed.EventPayload
            public void onVideoInputFormatChanged(EventPayload.GraphRequestCallback graphRequestCallback, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            }

            // Both video size overloads are empty, so neither the old nor the new signature
            // reports sizes.
            @Override // unnamed.EventPayload
            @Deprecated
            public void onVideoSizeChanged(EventPayload.GraphRequestCallback graphRequestCallback, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override // unnamed.EventPayload
            public void onVideoSizeChanged(EventPayload.GraphRequestCallback graphRequestCallback, VideoSize2 videoSize) {
            }

            // Volume changes are not forwarded.
            @Override // unnamed.EventPayload
            public void onVolumeChanged(EventPayload.GraphRequestCallback graphRequestCallback, float volume) {
            }
        };
        // The listener is stored before it is registered, so the field already holds the added
        // instance by the time dispose could run.
        this.analyticsListener = c;
        // Registration happens last, after every field is set, so no callback can reach a
        // half-built binding.
        analytics.addAnalyticsListener(c);
    }

    @Override // com.bitmovin.player.base.internal.Disposable
    public void dispose() {
        // Removal uses the stored instance, so the adapter is given the same object that the
        // constructor added.
        this.analytics.removeAnalyticsListener(this.analyticsListener);
    }

    /**
     * Public so the anonymous listener can reach the state holder through the outer instance.
     */
    public final PlaybackStateHolder getPlayerBridge() {
        return this.playerBridge;
    }
}
