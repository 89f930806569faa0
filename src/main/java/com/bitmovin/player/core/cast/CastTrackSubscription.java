/*
 * Carries track lists from the receiver into player state. On construction it subscribes two
 * handlers to the event bus, one for available subtitles and one for available audio. Each reads
 * the current value of the playback state flow and dispatches a matching PlayerStateEvents update
 * carrying that value and the event's tracks as a list. dispose unsubscribes both handlers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.state.PlaybackStateHolder;
import com.bitmovin.player.core.state.PlayerStateEvents;
import com.bitmovin.player.event.PrivateCastEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.Collections2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CastTrackSubscription implements Disposable {
    private final PlaybackStateHolder player;
    private final EventBus2 eventBus;
    /**
     * The handlers are kept in fields so that dispose passes to unsubscribe the same instances
     * that were passed to subscribe.
     */
    private final Function1 subtitlesListener;
    private final Function1 audioListener;

    public CastTrackSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        player.getClass();
        eventBus.getClass();
        this.player = player;
        this.eventBus = eventBus;

        // Local class bound to the enclosing instance; invoke is the untyped entry the bus calls,
        // and it casts to the subtitles event, so it must be subscribed only for that event type.
        final class SubtitlesHandler extends Lambda implements Function1 {
            public SubtitlesHandler() {
                super(1);
            }

            public final void onGetAvailableSubtitles(PrivateCastEvent.GetAvailableSubtitles event) {
                event.getClass();
                // The state flow's current value must be a String or this cast throws
                // ClassCastException; the value is read when each event arrives, not at
                // subscription time.
                CastTrackSubscription.getPlayer(CastTrackSubscription.this).dispatch(new PlayerStateEvents.AvailableSubtitles((String) CastTrackSubscription.getPlayer(CastTrackSubscription.this).getPlaybackState().stateFlow().getValue(), Collections2.toList(event.getSubtitleTracks())));
            }

            @Override
            public Object invoke(Object value) {
                onGetAvailableSubtitles((PrivateCastEvent.GetAvailableSubtitles) value);
                return Unit.INSTANCE;
            }
        }

        subtitlesListener = new SubtitlesHandler();

        final class AudioHandler extends Lambda implements Function1 {
            public AudioHandler() {
                super(1);
            }

            public final void onGetAvailableAudio(PrivateCastEvent.GetAvailableAudio event) {
                event.getClass();
                CastTrackSubscription.getPlayer(CastTrackSubscription.this).dispatch(new PlayerStateEvents.AvailableAudio((String) CastTrackSubscription.getPlayer(CastTrackSubscription.this).getPlaybackState().stateFlow().getValue(), Collections2.toList(event.getAudioTracks())));
            }

            @Override
            public Object invoke(Object value) {
                onGetAvailableAudio((PrivateCastEvent.GetAvailableAudio) value);
                return Unit.INSTANCE;
            }
        }

        audioListener = new AudioHandler();
        eventBus.subscribe(Reflection.getOrCreateKotlinClass(PrivateCastEvent.GetAvailableSubtitles.class), subtitlesListener);
        eventBus.subscribe(Reflection.getOrCreateKotlinClass(PrivateCastEvent.GetAvailableAudio.class), audioListener);
    }

    /**
     * Static accessor through which the local handler classes read the player field.
     */
    public static final PlaybackStateHolder getPlayer(CastTrackSubscription subscription) {
        return subscription.player;
    }

    @Override
    public void dispose() {
        this.eventBus.unsubscribe(this.audioListener);
        this.eventBus.unsubscribe(this.subtitlesListener);
    }
}
