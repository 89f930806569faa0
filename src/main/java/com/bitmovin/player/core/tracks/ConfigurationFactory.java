package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.MediaConfigRepository;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get builds a new TrackSettingsProvider from a freshly resolved id, settings repository and
 * event emitter.
 */
public final class ConfigurationFactory implements ResultCallback4 {
    private final Provider2 idProvider;
    private final Provider2 settingsProvider;
    private final Provider2 stateProvider;

    public ConfigurationFactory(Provider2 idProvider, Provider2 settingsProvider, Provider2 stateProvider) {
        this.idProvider = idProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public TrackSettingsProvider get() {
        // The casts are checked only at run time; a provider yielding another type throws
        // ClassCastException here.
        return newInstance((String) this.idProvider.get(), (MediaConfigRepository) this.settingsProvider.get(), (EventEmitter3) this.stateProvider.get());
    }

    /**
     * Static counterpart of the constructor; newInstance does the same for get with already
     * resolved values.
     */
    public static ConfigurationFactory create(Provider2 idProvider, Provider2 settingsProvider, Provider2 stateProvider) {
        return new ConfigurationFactory(idProvider, settingsProvider, stateProvider);
    }

    public static TrackSettingsProvider newInstance(String id, MediaConfigRepository settingsRepository, EventEmitter3 stateEmitter) {
        return new TrackSettingsProvider(id, settingsRepository, stateEmitter);
    }
}
