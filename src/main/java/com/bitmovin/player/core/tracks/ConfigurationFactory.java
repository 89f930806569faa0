/*
 * Dagger factory that builds a TrackSettingsProvider from three providers, reading them on every
 * get call. It casts their values to a String id, a MediaConfigRepository and an EventEmitter3, so
 * each get yields a new instance. newInstance lets callers build one directly without providers.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.MediaConfigRepository;

import javax.inject.Provider;

public final class ConfigurationFactory implements dagger.internal.Factory {
    private final Provider idProvider;
    private final Provider settingsProvider;
    private final Provider stateProvider;

    public ConfigurationFactory(Provider idProvider, Provider settingsProvider, Provider stateProvider) {
        this.idProvider = idProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public TrackSettingsProvider get() {
        // A provider yielding another type fails here with ClassCastException, and the argument
        // order must match newInstance.
        return newInstance((String) this.idProvider.get(), (MediaConfigRepository) this.settingsProvider.get(), (EventEmitter3) this.stateProvider.get());
    }

    public static ConfigurationFactory create(Provider idProvider, Provider settingsProvider, Provider stateProvider) {
        return new ConfigurationFactory(idProvider, settingsProvider, stateProvider);
    }

    public static TrackSettingsProvider newInstance(String id, MediaConfigRepository settingsRepository, EventEmitter3 stateEmitter) {
        return new TrackSettingsProvider(id, settingsRepository, stateEmitter);
    }
}
