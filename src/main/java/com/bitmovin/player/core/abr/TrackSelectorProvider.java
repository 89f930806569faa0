/*
 * Dagger factory that builds a BitmovinTrackSelector from a Context, an rk3.b selection factory
 * and the PlayerConfig. It resolves all three providers on every get() call, so each call returns
 * a new selector.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

import unnamed.rk3;
import javax.inject.Provider;

public final class TrackSelectorProvider implements dagger.internal.Factory {
    private final Provider contextProvider;
    private final Provider factoryProvider;
    private final Provider configProvider;

    public TrackSelectorProvider(Provider contextProvider, Provider factoryProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public BitmovinTrackSelector get() {
        return createWith(
                (Context) this.contextProvider.get(),
                (rk3.b) this.factoryProvider.get(),
                (PlayerConfig) this.configProvider.get());
    }

    public static TrackSelectorProvider create(Provider contextProvider, Provider factoryProvider, Provider configProvider) {
        return new TrackSelectorProvider(contextProvider, factoryProvider, configProvider);
    }

    /**
     * The selector comes back with its listeners, codec priority maps and parameter modifier all
     * unset; the priority maps must be set through its setters before anything reads them.
     */
    public static BitmovinTrackSelector createWith(Context context, rk3.b trackSelectionFactory, PlayerConfig playerConfig) {
        return new BitmovinTrackSelector(context, trackSelectionFactory, playerConfig);
    }
}
