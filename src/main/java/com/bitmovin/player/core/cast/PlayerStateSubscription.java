/*
 * Carries player-state events from the receiver into local playback state. The constructor
 * subscribes one handler to the event bus for PrivateCastEvent.PlayerState. That handler
 * dispatches a PlayerStateChanged carrying the current playback state value and the event's
 * duration, and dispose removes it.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.state.PlaybackStateHolder;
import com.bitmovin.player.core.state.PlayerStateEvents;
import com.bitmovin.player.event.PrivateCastEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlayerStateSubscription implements Disposable {
    private final PlaybackStateHolder player;
    private final EventBus2 eventBus;
    /**
     * Held in a field so dispose unsubscribes the exact instance that was subscribed.
     */
    private final Function1 playerStateListener;

    public PlayerStateSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        player.getClass();
        eventBus.getClass();
        this.player = player;
        this.eventBus = eventBus;

        final class PlayerStateHandler extends Lambda implements Function1 {
            public PlayerStateHandler() {
                super(1);
            }

            public final void onPlayerState(PrivateCastEvent.PlayerState playerState) {
                playerState.getClass();
                // The playback state flow's value must be a String or this cast throws; it is read
                // fresh on each event. Of the received player state, only its duration is used.
                PlayerStateSubscription.getPlayer(PlayerStateSubscription.this).dispatch(new PlayerStateEvents.PlayerStateChanged((String) PlayerStateSubscription.getPlayer(PlayerStateSubscription.this).getPlaybackState().stateFlow().getValue(), playerState.getPlayerState().getDuration()));
            }

            @Override
            public Object invoke(Object value) {
                onPlayerState((PrivateCastEvent.PlayerState) value);
                return Unit.INSTANCE;
            }
        }

        playerStateListener = new PlayerStateHandler();
        eventBus.subscribe(Reflection.getOrCreateKotlinClass(PrivateCastEvent.PlayerState.class), playerStateListener);
    }

    /**
     * Static accessor used by the local handler class to reach the player field.
     */
    public static final PlaybackStateHolder getPlayer(PlayerStateSubscription subscription) {
        return subscription.player;
    }

    @Override
    public void dispose() {
        this.eventBus.unsubscribe(this.playerStateListener);
    }
}
