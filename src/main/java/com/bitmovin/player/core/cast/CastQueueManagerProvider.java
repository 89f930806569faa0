package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.playback.PlayerModule;
import com.bitmovin.player.core.support.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get() builds a new CastQueueManager from the current values of all six providers.
 */
public final class CastQueueManagerProvider implements ResultCallback4 {
    private final Provider2 playerConfig;
    private final Provider2 sourceFactory;
    private final Provider2 sourcePlayer;
    private final Provider2 castContext;
    private final Provider2 mediaLoader;
    private final Provider2 itemLookup;
    public CastQueueManagerProvider(Provider2 playerConfig, Provider2 sourceFactory, Provider2 sourcePlayer, Provider2 castContext, Provider2 mediaLoader, Provider2 itemLookup) {
        this.playerConfig = playerConfig;
        this.sourceFactory = sourceFactory;
        this.sourcePlayer = sourcePlayer;
        this.castContext = castContext;
        this.mediaLoader = mediaLoader;
        this.itemLookup = itemLookup;
    }

    @Override
    public CastQueueManager get() {
        // Arguments are positional and all typed as Provider2, so swapping two in create()
        // compiles but fails here with ClassCastException.
        return newQueueManager((PlayerConfig) playerConfig.get(), (PlayerModule) sourceFactory.get(), (SourceProvider) sourcePlayer.get(), (CastContext) castContext.get(), (CastMediaLoader) mediaLoader.get(), (CastItemLookup) itemLookup.get());
    }

    public static CastQueueManagerProvider create(Provider2 playerConfig, Provider2 sourceFactory, Provider2 sourcePlayer, Provider2 castContext, Provider2 mediaLoader, Provider2 itemLookup) {
        return new CastQueueManagerProvider(playerConfig, sourceFactory, sourcePlayer, castContext, mediaLoader, itemLookup);
    }

    public static CastQueueManager newQueueManager(PlayerConfig playerConfig, PlayerModule sourceFactory, SourceProvider sourcePlayer, CastContext castContext, CastMediaLoader mediaLoader, CastItemLookup itemLookup) {
        return new CastQueueManager(playerConfig, sourceFactory, sourcePlayer, castContext, mediaLoader, itemLookup);
    }
}
