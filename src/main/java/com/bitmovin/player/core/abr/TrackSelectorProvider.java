package com.bitmovin.player.core.abr;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

import unnamed.rk3;
import unnamed.tm3;
import unnamed.wv7;

/**
 * Provider that builds a new BitmovinTrackSelector on every get().
 */
public final class TrackSelectorProvider implements tm3 {
    private final wv7 contextProvider;
    private final wv7 factoryProvider;
    private final wv7 configProvider;

    public TrackSelectorProvider(wv7 contextProvider, wv7 factoryProvider, wv7 configProvider) {
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public BitmovinTrackSelector get() {
        // The casts throw ClassCastException if a provider returns an object of another type.
        return createWith(
                (Context) this.contextProvider.get(),
                (rk3.b) this.factoryProvider.get(),
                (PlayerConfig) this.configProvider.get());
    }

    public static TrackSelectorProvider create(wv7 contextProvider, wv7 factoryProvider, wv7 configProvider) {
        return new TrackSelectorProvider(contextProvider, factoryProvider, configProvider);
    }

    public static BitmovinTrackSelector createWith(Context context, rk3.b trackSelectionFactory, PlayerConfig playerConfig) {
        return new BitmovinTrackSelector(context, trackSelectionFactory, playerConfig);
    }
}
