/*
 * Dagger factory that builds the custom adaptive track selection factory from the player
 * configuration. get() reads the PlayerConfig from the injected provider on every call and passes
 * it to createFromConfig, so each call returns a new factory instance.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.api.PlayerConfig;

import javax.inject.Provider;

public final class AdaptiveTrackSelectionFactoryProvider implements dagger.internal.Factory {
    private final Provider configProvider;

    public AdaptiveTrackSelectionFactoryProvider(Provider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory get() {
        return createFromConfig((PlayerConfig) this.configProvider.get());
    }

    public static AdaptiveTrackSelectionFactoryProvider create(Provider configProvider) {
        return new AdaptiveTrackSelectionFactoryProvider(configProvider);
    }

    public static CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory createFromConfig(PlayerConfig playerConfig) {
        return new CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory(playerConfig);
    }
}
