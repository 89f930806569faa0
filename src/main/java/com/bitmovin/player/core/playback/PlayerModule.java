/*
 * Creates the objects the player is wired from: renderers and ExoPlayer builder inputs, handler
 * threads and handler-backed task dispatchers, casting helpers, intents and a backoff policy. Each
 * method constructs a new object from its arguments, except createCastContext, which returns the
 * shared CastContext. The playback controller and the queue builder also receive this module
 * itself.
 */
package com.bitmovin.player.core.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.CastMediaQueueWrapper;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.codec.BitmovinRenderersFactory;
import com.bitmovin.player.core.renderer.CodecInfoFilter;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.MediaQueue;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import unnamed.BackoffPolicy;
import unnamed.ChoreographerCompat;
import unnamed.Constants;
import unnamed.HandlerTaskContext;
import unnamed.HandlerTaskDispatcher;
import unnamed.MediaSourceFactorySupplier;
import unnamed.PlayerOperations;
import unnamed.RenderersFactorySupplier;
import unnamed.TaskDispatcher;

public final class PlayerModule {
    /**
     * Passes every argument unchanged into a new BitmovinRenderersFactory; the boolean flags are
     * not read here.
     */
    public final BitmovinRenderersFactory createSessionManager(Context context, EventEmitter2 eventEmitter, CodecInfoFilter codecInfoFilter, List excludedVideoCodecs, Set allowedAudioMimeTypes, Function2 drmSessionManagerProvider, boolean enabled, boolean enableSubtitleRemoval) {
        return new BitmovinRenderersFactory(context, eventEmitter, codecInfoFilter, excludedVideoCodecs, allowedAudioMimeTypes, drmSessionManagerProvider, enabled, enableSubtitleRemoval);
    }

    public final HandlerTaskDispatcher createHandlerScheduler(Looper looper, String tag) {
        // A Handler built on a Looper posts its work to that looper's thread, so dispatched tasks
        // run there.
        Handler handler = new Handler(looper);
        // touches ChoreographerCompat before the dispatcher is created
        int initState = ChoreographerCompat.state;
        // The tag may be null when the default bridge below leaves it out.
        return new HandlerTaskContext(handler, tag, false);
    }

    public final com.bitmovin.player.core.controller.PlaybackController createPlaybackController() {
        return new com.bitmovin.player.core.controller.PlaybackController(this, new PlaybackControllerDelegate());
    }

    public final HandlerThread createHandlerThread(String tag) {
        // The thread is returned unstarted; its looper exists only after start is called.
        return new HandlerThread(tag);
    }

    public static TaskDispatcher createLooperHandler$default(PlayerModule playerModule, Looper looper, String tag, int mask, Object marker) {
        // This is a default-argument bridge: bit value 2 in mask marks tag as left out. For
        // example, mask 2 calls createLooperHandler(looper, null). The marker argument is not
        // read.
        if ((mask & 2) != 0) {
            tag = null;
        }
        return playerModule.createLooperHandler(looper, tag);
    }

    public final TaskDispatcher createLooperHandler(Looper looper, String tag) {
        return createHandlerScheduler(looper, tag);
    }

    public final CastContext createCastContext(Context context) {
        // Returns the process-wide shared CastContext rather than a new object.
        CastContext sharedInstance = CastContext.getSharedInstance(context);
        return sharedInstance;
    }

    public final ExoPlayer.b createExoPlayerBuilder(Context context, PlayerOperations playerOperations) {
        // The renderers supplier is built from playerOperations, and the media source supplier is
        // built from the context.
        return new ExoPlayer.b(context, new RenderersFactorySupplier(playerOperations), new MediaSourceFactorySupplier(context));
    }

    public final Intent createIntent(Context context, Class<?> targetClass) {
        // Creates an explicit intent that targets targetClass from the given context.
        return new Intent(context, targetClass);
    }

    public final com.bitmovin.player.core.cast.SuspendingSource createMediaQueueController(MediaQueue mediaQueue, ScopeProvider scopeProvider) {
        return new CastMediaQueueWrapper(mediaQueue, scopeProvider);
    }

    public final com.bitmovin.player.core.cast.QueueBuilder createRemoteControlController(List sourceItems, RemoteControlConfig remoteControlConfig) {
        return new com.bitmovin.player.core.cast.QueueBuilder(sourceItems, remoteControlConfig, this);
    }

    public final com.bitmovin.player.core.casting.CastSourceItem createCastSourceItem(SourceConfig sourceConfig, RemoteControlConfig playerConfig) {
        return new com.bitmovin.player.core.casting.CastSourceItem(sourceConfig, playerConfig);
    }

    public final BackoffPolicy createBackoffPolicy() {
        return new BackoffPolicy(Constants.toDuration(20L), Constants.toDuration(500L));
    }
}
