package com.bitmovin.player.core.abr;

import com.bitmovin.player.api.PlayerConfig;

import unnamed.tm3;
import unnamed.wv7;

/**
 * Provider that builds a new adaptive selection factory from the current PlayerConfig on every
 * get().
 */
public final class AdaptiveTrackSelectionFactoryProvider implements tm3 {
    private final wv7 configProvider;

    public AdaptiveTrackSelectionFactoryProvider(wv7 configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory get() {
        // The configuration is read on each call, so later config changes reach only factories
        // created afterwards.
        return createFromConfig((PlayerConfig) this.configProvider.get());
    }

    public static AdaptiveTrackSelectionFactoryProvider create(wv7 configProvider) {
        return new AdaptiveTrackSelectionFactoryProvider(configProvider);
    }

    public static CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory createFromConfig(PlayerConfig playerConfig) {
        return new CustomAdaptiveTrackSelection.CustomAdaptiveTrackSelectionFactory(playerConfig);
    }
}
