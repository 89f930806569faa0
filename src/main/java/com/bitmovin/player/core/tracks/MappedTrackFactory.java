/*
 * Dagger factory that builds a TrackMapProvider from three providers, reading them on every get
 * call. It casts their values to a String key, a MediaConfigRepository and an AnalyticsConfig2, so
 * each get yields a new instance. newInstance builds one directly from those values.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.analytics.AnalyticsConfig2;
import com.bitmovin.player.core.state.MediaConfigRepository;

import javax.inject.Provider;

public final class MappedTrackFactory implements dagger.internal.Factory {
    private final Provider keyProvider;
    private final Provider configProvider;
    private final Provider storeProvider;

    public MappedTrackFactory(Provider keyProvider, Provider configProvider, Provider storeProvider) {
        this.keyProvider = keyProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public TrackMapProvider get() {
        // A provider yielding another type fails here with ClassCastException, and the argument
        // order must match newInstance.
        return newInstance((String) this.keyProvider.get(), (MediaConfigRepository) this.configProvider.get(), (AnalyticsConfig2) this.storeProvider.get());
    }

    public static MappedTrackFactory create(Provider keyProvider, Provider configProvider, Provider storeProvider) {
        return new MappedTrackFactory(keyProvider, configProvider, storeProvider);
    }

    public static TrackMapProvider newInstance(String key, MediaConfigRepository configProvider, AnalyticsConfig2 storeProvider) {
        return new TrackMapProvider(key, configProvider, storeProvider);
    }
}
