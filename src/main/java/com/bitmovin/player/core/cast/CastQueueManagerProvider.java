/*
 * Dagger factory for CastQueueManager. get resolves all six providers on every call and builds a
 * new manager through newQueueManager, so this class does no sharing of managers; create only
 * stores the providers.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.playback.PlayerModule;
import com.bitmovin.player.core.support.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

import javax.inject.Provider;

public final class CastQueueManagerProvider implements dagger.internal.Factory {
    private final Provider playerConfig;
    private final Provider sourceFactory;
    private final Provider sourcePlayer;
    private final Provider castContext;
    private final Provider mediaLoader;
    private final Provider itemLookup;
    /**
     * Providers are stored unresolved, so constructing the factory triggers no lookups, and a
     * failing provider shows up only when get runs.
     */
    public CastQueueManagerProvider(Provider playerConfig, Provider sourceFactory, Provider sourcePlayer, Provider castContext, Provider mediaLoader, Provider itemLookup) {
        this.playerConfig = playerConfig;
        this.sourceFactory = sourceFactory;
        this.sourcePlayer = sourcePlayer;
        this.castContext = castContext;
        this.mediaLoader = mediaLoader;
        this.itemLookup = itemLookup;
    }

    @Override
    public CastQueueManager get() {
        // Arguments are positional and all typed as Provider, so swapping two in create()
        // compiles but fails here with ClassCastException.
        return newQueueManager((PlayerConfig) playerConfig.get(), (PlayerModule) sourceFactory.get(), (SourceProvider) sourcePlayer.get(), (CastContext) castContext.get(), (CastMediaLoader) mediaLoader.get(), (CastItemLookup) itemLookup.get());
    }

    public static CastQueueManagerProvider create(Provider playerConfig, Provider sourceFactory, Provider sourcePlayer, Provider castContext, Provider mediaLoader, Provider itemLookup) {
        return new CastQueueManagerProvider(playerConfig, sourceFactory, sourcePlayer, castContext, mediaLoader, itemLookup);
    }

    /**
     * Skips the providers and builds the manager from values already resolved; the constructor
     * throws NullPointerException on any null argument.
     */
    public static CastQueueManager newQueueManager(PlayerConfig playerConfig, PlayerModule sourceFactory, SourceProvider sourcePlayer, CastContext castContext, CastMediaLoader mediaLoader, CastItemLookup itemLookup) {
        return new CastQueueManager(playerConfig, sourceFactory, sourcePlayer, castContext, mediaLoader, itemLookup);
    }
}
